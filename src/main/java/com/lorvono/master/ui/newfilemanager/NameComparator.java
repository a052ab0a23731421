/*
 * Orders Files by name ignoring case: both names are lowercased in the default locale, so "Zeta"
 * sorts after "alpha".
 */
package com.lorvono.master.ui.newfilemanager;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

public final class NameComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T first, T second) {
    String firstName = ((File) first).getName().toLowerCase(Locale.getDefault());
    String secondName = ((File) second).getName().toLowerCase(Locale.getDefault());
    return firstName.compareTo(secondName);
  }
}
