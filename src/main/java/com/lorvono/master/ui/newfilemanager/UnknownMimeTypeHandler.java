/*
 * Fallback given to AppIconUtils.openFile. When invoked with a File, it shows a MimeTypeChooser
 * whose choice opens that file.
 */
package com.lorvono.master.ui.newfilemanager;

import android.support.v4.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;

final class UnknownMimeTypeHandler extends Lambda implements Function1 {
  final FileManagerActivity activity;

  UnknownMimeTypeHandler(FileManagerActivity fileManagerActivity) {
    super(1);
    this.activity = fileManagerActivity;
  }

  public final void onUnknownMimeType(File unknownMimeTypeFile) {
    MimeTypeChooser chooser = new MimeTypeChooser();
    // The listener receives the chooser itself so it can dismiss that dialog after opening the
    // file, which is why the chooser is created first.
    chooser.setCallback(new MimeTypeSelectedListener(activity, unknownMimeTypeFile, chooser));
    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
    chooser.showSafely(supportFragmentManager, "mime_chooser");
  }

  @Override
  public Object invoke(Object file) {
    onUnknownMimeType((File) file);
    return Unit.INSTANCE;
  }
}
