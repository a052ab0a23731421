/*
 * Binds each File row of the file list: its name, a detail line and an icon. Directories show
 * their entry count with the last-modified time and a folder drawable, and other files show only
 * the time. APK rows get an icon read from the package through AppIconUtils. Remaining files are
 * loaded by Glide from their own path, with a drawable chosen by extension as placeholder and
 * error image.
 */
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


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileManagerAdapter extends BaseRecyclerViewAdapter<File> {
  /**
   * Formats last-modified times to the minute as year/month/day and 24-hour hour:minute in the
   * default locale. One instance per adapter is reused for every row.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());

  public FileManagerAdapter() {
    super();
  }

  @Override
  public int getItemLayoutRes(int position) {
    // Every row uses the same layout, whatever the position or file type.
    return R.layout.recycler_file_manager_item;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindItem(File data, View itemView, int position) {
    // The lowercased name is checked against each extension string in this order, and the first
    // match sets iconRes. A name matching none falls to the last test: ic_file_data for ".data",
    // otherwise ic_file_unkown.
    String lowerName = data.getName().toLowerCase(Locale.getDefault());
    // This starting value is always overwritten, because the final else assigns either the data
    // icon or the unknown icon.
    int iconRes = R.drawable.ic_file_word;
    if (lowerName.endsWith(".apk")) {
      iconRes = R.drawable.ic_file_apk;
    } else {
      // Lowercasing makes the tests case-insensitive. For example, "Report.XLSX" becomes
      // "report.xlsx", which fails ".xls" because it ends in "xlsx", then matches ".xlsx" and gets
      // the Excel icon.
      if (lowerName.endsWith(".xls")) {
        iconRes = R.drawable.ic_file_excel;
      } else {
        if (lowerName.endsWith(".xlsx")) {
          iconRes = R.drawable.ic_file_excel;
        } else {
          if (lowerName.endsWith(".log")) {
            iconRes = R.drawable.ic_file_log;
          } else {
            if (lowerName.endsWith(".mp4")) {
              iconRes = R.drawable.ic_file_mp4;
            } else {
              if (lowerName.endsWith(".amr")) {
                iconRes = R.drawable.ic_file_audio;
              } else {
                if (lowerName.endsWith(".pdf")) {
                  iconRes = R.drawable.ic_file_pdf;
                } else {
                  if (lowerName.endsWith(".ppt")) {
                    iconRes = R.drawable.ic_file_ppt;
                  } else {
                    if (lowerName.endsWith(".pptx")) {
                      iconRes = R.drawable.ic_file_ppt;
                    } else {
                      if (lowerName.endsWith(".rar")) {
                        iconRes = R.drawable.ic_file_rar;
                      } else {
                        if (lowerName.endsWith(".txt")) {
                          iconRes = R.drawable.ic_file_txt;
                        } else {
                          if (lowerName.endsWith(".doc")) {
                            iconRes = R.drawable.ic_file_word;
                          } else {
                            if (lowerName.endsWith(".docx")) {
                              iconRes = R.drawable.ic_file_word;
                            } else {
                              if (lowerName.endsWith(".zip")) {
                                iconRes = R.drawable.ic_file_zip;
                              } else {
                                iconRes = lowerName.endsWith(".data") ? R.drawable.ic_file_data : R.drawable.ic_file_unkown;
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
    // iconRes is read only by the non-APK file request below. Folders always get the folder icon,
    // and APKs take their own path.
    Context context = itemView.getContext();
    ((TextView) itemView.findViewById(R.id.file_name)).setText(data.getName());
    RequestBuilder<Drawable> request;
    if (data.isDirectory()) {
      TextView textView = (TextView) itemView.findViewById(R.id.file_modify_information);
      StringBuilder sb = new StringBuilder();
      File[] listFiles = data.listFiles();
      // listFiles returns null for a folder it cannot read, which shows as 0 items. A folder with
      // three entries reads "3项 | " followed by the formatted time.
      sb.append(listFiles != null ? listFiles.length : 0);
      sb.append("项 | ");
      sb.append(this.dateFormat.format(new Date(data.lastModified())));
      textView.setText(sb.toString());
      request = Glide.with(context).load(R.drawable.ic_file_folder);
    } else {
      ((TextView) itemView.findViewById(R.id.file_modify_information)).setText(this.dateFormat.format(new Date(data.lastModified())));
      // APK rows set the ImageView directly and return early, skipping the shared request at the
      // end, after clearing a recycled row's pending load. When AppIconUtils.getApkIcon returns
      // null, the generic APK drawable is used.
      if (lowerName.endsWith(".apk")) {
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
        // Glide loads the file path itself, so media it can decode shows a thumbnail. Any other
        // file fails and shows iconRes as the error image, and iconRes also shows while the load
        // runs.
        request = Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(iconRes).error(iconRes)).load(data.getAbsolutePath());
      }
    }
    // Folder requests and non-APK file requests both end here; APK rows have already returned.
    request.into((ImageView) itemView.findViewById(R.id.file_icon));
  }
}
