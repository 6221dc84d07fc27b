package app.geometry2;

/**
 * 曲线点
 */
public class ControlPoint {
	
	
	/**
	 * Both fields are mutable.
	 */
	public float x,y;
	
	public ControlPoint(float x,float y){
		this.x = x;
		this.y = y;
	}
}
