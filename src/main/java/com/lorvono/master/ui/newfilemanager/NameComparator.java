package com.lorvono.master.ui.newfilemanager;

import kotlin.comparisons.ComparisonsKt;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

/**
 * Casts both arguments to File, so it fits only File lists. Names are lowercased in the default
 * locale before comparison, so "B.txt" and "b.txt" give equal keys.
 */
public final class NameComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T t, T t2) {
    String str = ((File) t).getName();
    Locale locale = Locale.getDefault();
    String lowerCase = str.toLowerCase(locale);
    String str2 = ((File) t2).getName();
    Locale locale2 = Locale.getDefault();
    String lowerCase2 = str2.toLowerCase(locale2);
    return ComparisonsKt.compareValues(lowerCase, lowerCase2);
  }
}
