/*
 * FileProvider subclass that adds no behavior of its own.
 */
package com.renvifen.videoeditor.photovideomaker.Common.Utill;

import androidx.core.content.FileProvider;

public class EasyFileProvider extends FileProvider{
}
