/*
 * Caches bitmaps as PNG files on external storage, in one folder per package under a fixed heat
 * map directory. loadBitmap and saveBitmap take the file name from the key's toString and go
 * through getFilePath, which creates missing folders when called. ensureHeatMapRoot returns null
 * when storage is not mounted or cannot be accessed. clearCache empties the package folder and is
 * the only synchronized method.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

class HeatMapCache
{
  private static String heatMapDir = "/TencentMapSDK/HeatMap";
  private String packageName;

  public HeatMapCache(Context context)
  {
    this.packageName = context.getPackageName();
  }

  /**
   * Creates the heat map folder on external storage and returns the storage root,
   * or null if the storage is unavailable.
   */
  public static String ensureHeatMapRoot()
  {
    String root;
    // Only the mounted state passes this check; any other storage state yields null.
    if (Environment.getExternalStorageState().equals("mounted"))
    {
      try
      {
        root = Environment.getExternalStorageDirectory().getPath();
        String dirPath = root + heatMapDir;
        File dir = new File(dirPath);
        if (!dir.exists())
          dir.mkdirs();
      }
      catch (Exception e)
      {
        root = null;
      }
    }
    else
    {
      root = null;
    }
    return root;
  }

  // Deletes the contents of a folder, keeping the folder itself
  private static boolean deleteDir(File dir)
  {
    // Returns false as soon as one entry cannot be deleted, leaving the remaining entries in
    // place. A non-directory argument also returns false.
    boolean deleted = false;
    if (dir.isDirectory())
    {
      File[] files = dir.listFiles();
      for (int i = 0; i < files.length; i++)
      {
        // Subfolders are emptied first because File.delete removes only empty directories.
        if (files[i].isDirectory())
          deleteDir(files[i]);
        if (!files[i].delete())
          return deleted;
      }
      deleted = true;
    }
    return deleted;
  }

  public static String getHeatMapDirPath()
  {
    String root = ensureHeatMapRoot();
    return root == null ? null : root + heatMapDir;
  }

  private String getFilePath(BitmapKey key)
  {
    // Each package name gets its own folder under the shared heat map directory.
    File dir = new File(getHeatMapDirPath() + File.separator + this.packageName);
    if (!dir.isDirectory())
      dir.mkdirs();
    return dir.getPath() + File.separator + key.toString();
  }

  public boolean loadBitmap(BitmapKey key)
  {
    boolean loaded = false;
    try
    {
      String path = getFilePath(key);
      if (new File(path).exists())
      {
        // loaded reports only that the file existed; the decoded bitmap goes onto the key rather
        // than being returned.
        key.setBitmap(BitmapFactory.decodeFile(path));
        loaded = true;
      }
    }
    catch (Exception e)
    {
      // treated as a cache miss
    }
    return loaded;
  }

  public boolean saveBitmap(BitmapKey key, Bitmap bitmap)
  {
    boolean saved;
    try
    {
      String path = getFilePath(key);
      try (FileOutputStream stream = new FileOutputStream(path))
      {
        // PNG is lossless, so the quality value 100 does not change the output; try-with-resources
        // closes the stream even when compress throws.
        saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      saved = false;
    }
    return saved;
  }

  public synchronized boolean clearCache()
  {
    boolean cleared = false;
    // Unlike getFilePath, this builds the path from the storage root directly, so clearing never
    // creates folders.
    String path = Environment.getExternalStorageDirectory().getPath() + heatMapDir + "/" + this.packageName;
    try
    {
      File dir = new File(path);
      if (dir.isDirectory() && deleteDir(dir))
        cleared = true;
    }
    catch (Exception e)
    {
      // nothing to clear
    }
    return cleared;
  }
}
