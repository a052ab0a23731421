/*
 * Formats a byte count in binary units, with one decimal for GB and for KB or MB values up to 100,
 * and none above that.
 */
package com.lorvono.master.util;

public class SizeFormatter {
    public static String formatBytes( long bytes ) {
        if ( bytes >= 1073741824 ) {
            float size = (float) bytes / 1073741824;
            return String.format( "%.1f GB", size );
        }
        if ( bytes >= 1048576 ) {
            float size = (float) bytes / 1048576;
            // E.g. 157286400 bytes is 150.0 MB and prints "150 MB", while 1536 bytes prints "1.5
            // KB".
            if ( size > 100 ) {
                return String.format( "%.0f MB", size );
            }
            return String.format( "%.1f MB", size );
        }
        if ( bytes >= 1024 ) {
            float size = (float) bytes / 1024;
            if ( size > 100 ) {
                return String.format( "%.0f KB", size );
            }
            return String.format( "%.1f KB", size );
        } else {
            return String.format( "%d B", bytes );
        }
    }
}
