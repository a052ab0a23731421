/*
 * Zero-argument Kotlin function with one shared INSTANCE that builds a new FileManagerAdapter on
 * each invoke; the activity hands it to a lazy holder.
 */
package com.lorvono.master.ui.newfilemanager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdapterFactory extends Lambda<FileManagerAdapter> implements Function0<FileManagerAdapter> {
  public static final AdapterFactory INSTANCE = new AdapterFactory();

  AdapterFactory() {
    super(0);
  }

  @Override
  public final FileManagerAdapter invoke() {
    return new FileManagerAdapter();
  }
}
