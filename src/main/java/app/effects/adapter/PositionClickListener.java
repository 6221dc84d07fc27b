/*
 * Makes its stored position the PreviewAdapter's selection and rebinds every row, so only that row
 * shows its selection image.
 */
package app.effects.adapter;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {
    public final int position;
    public final PreviewAdapter adapter;

    @Override
    public void onClick(View view) {
        PreviewAdapter adapter = this.adapter;
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    public PositionClickListener(PreviewAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }
}
