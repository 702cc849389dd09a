/*
 * Looks up a string-array resource by name at run time, through getIdentifier in the app's own
 * package.
 */
package com.pelnotor.guidehello;

import android.content.Context;
import android.content.res.Resources;

/**
 * Reads a string array of the app's resources by its name.
 */
public class ListHelper {
    public String[] resolve(Context context, String name) {
        Resources resources = context.getResources();
        // An unknown name gives id 0, and getStringArray then throws Resources.NotFoundException.
        return resources.getStringArray(
                resources.getIdentifier(name, "array", context.getPackageName()));
    }
}
