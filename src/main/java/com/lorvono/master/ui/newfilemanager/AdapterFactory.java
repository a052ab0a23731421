package com.lorvono.master.ui.newfilemanager;

import f.y.c.a;
import f.y.d.k;

/**
 * Zero-argument factory for adapterLazy. Each invoke creates a new FileManagerAdapter. INSTANCE is
 * the only factory used.
 */
final class AdapterFactory extends k<FileManagerAdapter> implements a<FileManagerAdapter> {
  public static final com.lorvono.master.ui.newfilemanager.AdapterFactory INSTANCE = new com.lorvono.master.ui.newfilemanager.AdapterFactory();

  AdapterFactory() {
    super(0);
  }

  @Override
  public final com.lorvono.master.ui.newfilemanager.FileManagerAdapter invoke() {
    return new FileManagerAdapter();
  }
}
