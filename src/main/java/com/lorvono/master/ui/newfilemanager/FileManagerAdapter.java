package com.lorvono.master.ui.newfilemanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.master.newbase.BaseRecyclerViewAdapter;
import com.lorvono.master.util.newpart.AppIconUtils;
import com.kean.supercleaner.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import kotlin.text.StringsKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Binds one File per row: name, an info line, and an icon chosen by type.
 */
public final class FileManagerAdapter extends BaseRecyclerViewAdapter<File> {
  /**
   * Formats times as year/month/day and 24-hour minutes, e.g. "yyyy/MM/dd HH:mm" gives 4-digit
   * year, 2-digit month, day, hour and minute. A missing file has lastModified 0, so its date
   * shows the epoch.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());

  public FileManagerAdapter() {
    super();
  }

  /**
   * Every row uses the same layout, whatever its position.
   */
  @Override
  public int getItemLayoutRes(int position) {
    return R.layout.recycler_file_manager_item;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindItem(File data, View itemView, int position) {
    // The lowercased name is checked against each extension string in this order, and the first
    // match sets i. A name matching none falls to the last test: ic_file_data for ".data",
    // otherwise ic_file_unkown.
    String str = data.getName();
    Locale locale = Locale.getDefault();
    String lowerCase = str.toLowerCase(locale);
    int i = R.drawable.ic_file_word;
    if (StringsKt.endsWith(lowerCase, ".apk", false)) {
      i = R.drawable.ic_file_apk;
    } else {
      String str2 = data.getName();
      Locale locale2 = Locale.getDefault();
      String lowerCase2 = str2.toLowerCase(locale2);
      if (StringsKt.endsWith(lowerCase2, ".xls", false)) {
        i = R.drawable.ic_file_excel;
      } else {
        String str3 = data.getName();
        Locale locale3 = Locale.getDefault();
        String lowerCase3 = str3.toLowerCase(locale3);
        if (StringsKt.endsWith(lowerCase3, ".xlsx", false)) {
          i = R.drawable.ic_file_excel;
        } else {
          String str4 = data.getName();
          Locale locale4 = Locale.getDefault();
          String lowerCase4 = str4.toLowerCase(locale4);
          if (StringsKt.endsWith(lowerCase4, ".log", false)) {
            i = R.drawable.ic_file_log;
          } else {
            String str5 = data.getName();
            Locale locale5 = Locale.getDefault();
            String lowerCase5 = str5.toLowerCase(locale5);
            if (StringsKt.endsWith(lowerCase5, ".mp4", false)) {
              i = R.drawable.ic_file_mp4;
            } else {
              String str6 = data.getName();
              Locale locale6 = Locale.getDefault();
              String lowerCase6 = str6.toLowerCase(locale6);
              if (StringsKt.endsWith(lowerCase6, ".amr", false)) {
                i = R.drawable.ic_file_audio;
              } else {
                String str7 = data.getName();
                Locale locale7 = Locale.getDefault();
                String lowerCase7 = str7.toLowerCase(locale7);
                if (StringsKt.endsWith(lowerCase7, ".pdf", false)) {
                  i = R.drawable.ic_file_pdf;
                } else {
                  String str8 = data.getName();
                  Locale locale8 = Locale.getDefault();
                  String lowerCase8 = str8.toLowerCase(locale8);
                  if (StringsKt.endsWith(lowerCase8, ".ppt", false)) {
                    i = R.drawable.ic_file_ppt;
                  } else {
                    String str9 = data.getName();
                    Locale locale9 = Locale.getDefault();
                    String lowerCase9 = str9.toLowerCase(locale9);
                    if (StringsKt.endsWith(lowerCase9, ".pptx", false)) {
                      i = R.drawable.ic_file_ppt;
                    } else {
                      String str10 = data.getName();
                      Locale locale10 = Locale.getDefault();
                      String lowerCase10 = str10.toLowerCase(locale10);
                      if (StringsKt.endsWith(lowerCase10, ".rar", false)) {
                        i = R.drawable.ic_file_rar;
                      } else {
                        String str11 = data.getName();
                        Locale locale11 = Locale.getDefault();
                        String lowerCase11 = str11.toLowerCase(locale11);
                        if (StringsKt.endsWith(lowerCase11, ".txt", false)) {
                          i = R.drawable.ic_file_txt;
                        } else {
                          String str12 = data.getName();
                          Locale locale12 = Locale.getDefault();
                          String lowerCase12 = str12.toLowerCase(locale12);
                          if (StringsKt.endsWith(lowerCase12, ".doc", false)) {
                            i = R.drawable.ic_file_word;
                          } else {
                            String str13 = data.getName();
                            Locale locale13 = Locale.getDefault();
                            String lowerCase13 = str13.toLowerCase(locale13);
                            if (StringsKt.endsWith(lowerCase13, ".docx", false)) {
                              i = R.drawable.ic_file_word;
                            } else {
                              String str14 = data.getName();
                              Locale locale14 = Locale.getDefault();
                              String lowerCase14 = str14.toLowerCase(locale14);
                              if (StringsKt.endsWith(lowerCase14, ".zip", false)) {
                                i = R.drawable.ic_file_zip;
                              } else {
                                String str15 = data.getName();
                                Locale locale15 = Locale.getDefault();
                                String lowerCase15 = str15.toLowerCase(locale15);
                                i = StringsKt.endsWith(lowerCase15, ".data", false) ? R.drawable.ic_file_data : R.drawable.ic_file_unkown;
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // i is read only by the non-APK file request below. Folders always get the folder icon, and
    // APKs take their own path.
    Context context = itemView.getContext();
    ((TextView) itemView.findViewById(R.id.file_name)).setText(data.getName());
    RequestBuilder<Drawable> request;
    // Folders show "<count>项 | <date>", e.g. three entries give "3项 | " followed by the formatted
    // time.
    if (data.isDirectory()) {
      TextView textView = (TextView) itemView.findViewById(R.id.file_modify_information);
      StringBuilder sb = new StringBuilder();
      File[] listFiles = data.listFiles();
      // The count is 0 when listFiles returns null, so an unreadable folder still binds.
      sb.append(listFiles != null ? listFiles.length : 0);
      sb.append("项 | ");
      sb.append(this.dateFormat.format(new Date(data.lastModified())));
      textView.setText(sb.toString());
      request = Glide.with(context).load(R.drawable.ic_file_folder);
    } else {
      ((TextView) itemView.findViewById(R.id.file_modify_information)).setText(this.dateFormat.format(new Date(data.lastModified())));
      String str16 = data.getName();
      Locale locale16 = Locale.getDefault();
      String lowerCase16 = str16.toLowerCase(locale16);
      // APK rows set the ImageView directly and return early, skipping the shared request at the
      // end, after clearing a recycled row's pending load. When AppIconUtils.getApkIcon returns
      // null, the generic APK drawable is used.
      if (StringsKt.endsWith(lowerCase16, ".apk", false)) {
        Glide.with(context).clear((ImageView) itemView.findViewById(R.id.file_icon));
        String path = data.getPath();
        Drawable apkIcon = AppIconUtils.getApkIcon(context, path);
        if (apkIcon != null) {
          ((ImageView) itemView.findViewById(R.id.file_icon)).setImageDrawable(apkIcon);
          return;
        } else {
          ((ImageView) itemView.findViewById(R.id.file_icon)).setImageResource(R.drawable.ic_file_apk);
          return;
        }
      } else {
        request = Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(i).error(i)).load(data.getAbsolutePath());
      }
    }
    // Shared by the folder and plain-file branches. Both assign request before reaching this line.
    request.into((ImageView) itemView.findViewById(R.id.file_icon));
  }
}
