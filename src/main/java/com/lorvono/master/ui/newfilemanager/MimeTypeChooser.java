/*
 * Dialog that offers four wildcard MIME types (text, image, audio and video) and reports the
 * tapped one to a callback. onViewReady wires each option's TextView to a static handler that
 * passes a fixed type string to the callback. createLayoutParams sizes the dialog window.
 * Dismissal is left to the callback, which MimeTypeSelectedListener does after opening the file.
 */
package com.lorvono.master.ui.newfilemanager;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvono.master.newbase.BaseDialogFragment;
import com.kean.supercleaner.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MimeTypeChooser extends BaseDialogFragment {
  /**
   * Receives the chosen type string. While it is null, taps on the four options do nothing.
   */
  private Function1<? super String, Unit> callback;

  /**
   * Each handler reads the callback at tap time, so a callback set after the view is ready still
   * receives the choice.
   */
  private static final void onAudioClick(MimeTypeChooser mimeTypeChooser, View view) {
    Function1<String, Unit> callback = mimeTypeChooser.getCallback();
    if (callback != null) {
      callback.invoke("audio/*");
    }
  }

  private static final void onImageClick(MimeTypeChooser mimeTypeChooser, View view) {
    Function1<String, Unit> callback = mimeTypeChooser.getCallback();
    if (callback != null) {
      callback.invoke("image/*");
    }
  }

  private static final void onTextClick(MimeTypeChooser mimeTypeChooser, View view) {
    Function1<String, Unit> callback = mimeTypeChooser.getCallback();
    if (callback != null) {
      callback.invoke("text/*");
    }
  }

  private static final void onVideoClick(MimeTypeChooser mimeTypeChooser, View view) {
    Function1<String, Unit> callback = mimeTypeChooser.getCallback();
    if (callback != null) {
      callback.invoke("video/*");
    }
  }

  /**
   * Returns null until the dialog and its window exist. Otherwise it edits the window's own
   * attributes: width MATCH_PARENT, height WRAP_CONTENT, and gravity BOTTOM | CENTER_HORIZONTAL.
   * The result is a full-width sheet pinned to the bottom.
   */
  @Override
  public WindowManager.LayoutParams createLayoutParams() {
    WindowManager.LayoutParams layoutParams;
    Dialog dialog = getDialog();
    if (dialog == null || dialog.getWindow() == null) {
      layoutParams = null;
    } else {
      Window window = dialog.getWindow();
      WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
      if (attributes != null) {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
      }
      if (attributes != null) {
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
      }
      if (attributes != null) {
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
      }
      layoutParams = attributes;
    }
    return layoutParams;
  }

  @Override
  public int getDialogLayoutRes() {
    // This layout must contain the text_mime, image_mime, audio_mime and video_mime TextViews that
    // onViewReady looks up.
    return R.layout.dialog_mime_type_chooser;
  }

  @Override
  public void onViewReady(Bundle bundle) {
    // Needs the inflated root view. The lambdas capture this fragment so they reach its current
    // callback.
    View rootView = getRootView();
    ((TextView) rootView.findViewById(R.id.text_mime)).setOnClickListener(view -> onTextClick(this, view));
    ((TextView) rootView.findViewById(R.id.image_mime)).setOnClickListener(view -> onImageClick(this, view));
    ((TextView) rootView.findViewById(R.id.audio_mime)).setOnClickListener(view -> onAudioClick(this, view));
    ((TextView) rootView.findViewById(R.id.video_mime)).setOnClickListener(view -> onVideoClick(this, view));
  }

  public final Function1<String, Unit> getCallback() {
    // The unchecked cast narrows the stored wildcard-typed function to Function1<String, Unit> for
    // callers.
    return (Function1<String, Unit>) this.callback;
  }

  public final void setCallback(Function1<? super String, Unit> callback) {
    this.callback = callback;
  }
}
