/*
 * Callback for MimeTypeChooser that opens one file with the MIME type the user picked and then
 * closes the chooser.
 */
package com.lorvono.master.ui.newfilemanager;

import com.lorvono.master.util.newpart.AppIconUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;

final class MimeTypeSelectedListener extends Lambda implements Function1 {
  final MimeTypeChooser chooser;
  final File file;
  final FileManagerActivity activity;

  MimeTypeSelectedListener(FileManagerActivity fileManagerActivity, File file, MimeTypeChooser mimeTypeChooser) {
    super(1);
    this.activity = fileManagerActivity;
    this.file = file;
    this.chooser = mimeTypeChooser;
  }

  @Override
  public Object invoke(Object str) {
    onMimeTypeSelected((String) str);
    return Unit.INSTANCE;
  }

  /**
   * The file opens before the dismiss. The chooser here is the same dialog that holds this
   * listener, as UnknownMimeTypeHandler sets it up.
   */
  public final void onMimeTypeSelected(String mimeType) {
    AppIconUtils.openFileWithMimeType(this.activity, this.file, mimeType);
    this.chooser.dismiss();
  }
}
