package com.renvifen.videoeditor.photovideomaker.Common.Utill;

import a.i.b.b_2;

/**
 * Declares no members; all behaviour comes from the superclass.
 */
public class EasyFileProvider extends b_2{
}
