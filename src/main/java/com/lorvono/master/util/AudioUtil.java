/*
 * Lists MP3 and WMA entries from the MediaStore external audio table as AudioBean objects. For
 * each row it also decodes the file's embedded cover art as a thumbnail. queryAudioFiles walks the
 * cursor row by row, replaces a missing year with "未知" and a missing size with 0, converts the
 * modified time to milliseconds, and calls extractAlbumArt, so each row also costs a file read.
 * Any exception inside the loop discards the whole list and returns null rather than a partial
 * result.
 */
package com.lorvono.master.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import com.lorvono.base.log.Logger;
import com.lorvono.master.bean.AudioBean;

import java.util.ArrayList;
import java.util.List;

/**
 *音频工具类
 */

public class AudioUtil {

    /**
     * 获取音频的缩略图
     */
    public static Bitmap extractAlbumArt(String filePath){
        // When a file has no embedded picture, getEmbeddedPicture yields null and bytes.length
        // throws. The catch keeps thumbnail null, and the retriever is released on every path.
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();

        Bitmap thumbnail = null;
        try{
            metadataRetriever.setDataSource(filePath);
            //专辑封面图片的内存
            byte[] bytes = metadataRetriever.getEmbeddedPicture();
            thumbnail = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            try{
                metadataRetriever.release();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return thumbnail;
    }


    public static List<AudioBean> queryAudioFiles(Context context){
        Cursor cursor = null;
        // The selection matches only rows whose MIME type equals exactly audio/mpeg or
        // audio/x-ms-wma. The values are bound as parameters, and with no sort order the rows come
        // in the provider's default order.
        try{
            //mime type
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media._ID,//音频文件ID
                            MediaStore.Audio.Media.DISPLAY_NAME,//音频文件名称
                            MediaStore.Audio.Media.TITLE,//音频文件标题
                            MediaStore.Audio.Media.DURATION,//音频文件播放时间长
                            MediaStore.Audio.Media.ARTIST,//歌手
                            MediaStore.Audio.Media.ALBUM,//专辑
                            MediaStore.Audio.Media.YEAR,//年份
                            MediaStore.Audio.Media.MIME_TYPE,//mime类型
                            MediaStore.Audio.Media.SIZE,//文件大小
                            MediaStore.Audio.Media.DATA,//音频文件路径
                            MediaStore.Audio.Media.DATE_MODIFIED //音频文件最后的修改时间
                            },//音频过滤器
                    MediaStore.Audio.Media.MIME_TYPE+"=? or "+MediaStore.Audio.Media.MIME_TYPE+" = ?",
                    new String[]{"audio/mpeg","audio/x-ms-wma"},null);
            // A null cursor also yields null, while a query with no matches yields an empty list.
            if (cursor == null){
                return null;
            }
            List<AudioBean> audioBeanList = new ArrayList<AudioBean>();
            while (cursor.moveToNext()){
                AudioBean bean = new AudioBean();
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                bean.setFileName(fileName);//文件名
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                bean.setTitle(title); //音频文件标题
                // MediaStore reports DURATION in milliseconds, and it is read as an int.
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                bean.setDuration(duration);
                String singer = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                bean.setSinger(singer);
                String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                bean.setAlbum(album);
                // A null year becomes the literal "未知". The column is read twice, once for the
                // null test and once for the value.
                String year = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR)) != null
                        ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR)) :"未知";
                bean.setYear(year);
                // The selection already limits rows to the two MIME types, so one of the two
                // branches sets the type on each row.
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE)).trim();
                if ("audio/mpeg".equals(mimeType)){
                    bean.setType("mp3");
                }else if ("audio/x-ms-wma".equals(mimeType)){
                    bean.setType("wma");
                }
                // A null size is stored as 0.
                if (cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)) != null){
                    bean.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)));
                }else {
                    bean.setSize(0);
                }
                if (cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)) != null){
                    bean.setFileUrl(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
                }
                // DATE_MODIFIED is in seconds. For example, 1,600,000,000 becomes
                // 1,600,000,000,000 ms.
                long modifyDate = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED))*1000;//毫秒
                bean.setModifyDate(modifyDate);
                // Every decoded thumbnail stays referenced by its bean, so the returned list holds
                // all the cover bitmaps in memory at once.
                Bitmap bitmap = extractAlbumArt(bean.getFileUrl());
                bean.setThumbnail(bitmap);
                audioBeanList.add(bean);
                Logger.debug(bean.getFileUrl());
            }
            return audioBeanList;
        }catch (Exception e){
            return null;
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }
    }
}
