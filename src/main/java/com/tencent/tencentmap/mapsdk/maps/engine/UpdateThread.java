/*
 * Runs one background refresh for four server files: the map config and three POI icon images. For
 * each file it first sends a check request with the current version. Only if the reply sets
 * updateFlag to 1 does it send a fetch request and save the content in the store's config folder.
 * New versions go to both the manager fields and MapConfigStore, and the last update time is
 * stored only when every step succeeded.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

class UpdateThread extends Thread
{
  /**
   * The manager whose version fields this thread reads and overwrites.
   */
  final MapConfigManager manager;

  UpdateThread(MapConfigManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void run()
  {
    MapConfigStore store = MapConfigStore.getInstance(this.manager.context);
    String dir = store.getConfigDir();
    // Without the folder nothing can be saved, so the thread stops before any request and the
    // update time stays unchanged.
    if (!FileUtils.ensureDir(dir))
    {
      MapLog.error("Unable to create folder:" + dir);
      return;
    }
    boolean success;

    // First ask whether a newer version exists, then download it
    ConfRequest mapConfCheck = this.manager.buildConfRequest(this.manager.mapConfVersion, false, MapConfigManager.cfgFileName);
    ConfInfo mapConfInfo = this.manager.requestConfInfo(mapConfCheck);
    if (mapConfInfo != null)
    {
      // A flag other than 1 means the server has nothing newer, and that counts as success.
      if (mapConfInfo.updateFlag == 1)
      {
        ConfRequest mapConfFetch = this.manager.buildConfRequest(this.manager.mapConfVersion, true, MapConfigManager.cfgFileName);
        ConfInfo mapConfData = this.manager.requestConfInfo(mapConfFetch);
        int version = this.manager.saveConfFile(mapConfData, dir + "mapconfig.dat");
        // saveConfFile returns -1 on any failure, so any non-negative version is stored here.
        if (version >= 0)
        {
          this.manager.mapConfVersion = version;
          store.setMapConfVersion(version);
          success = true;
        }
        else
        {
          success = false;
        }
      }
      else
      {
        success = true;
      }
    }
    else
    {
      success = false;
    }

    // From here on, each icon step can only clear success, never set it, so a failure in an
    // earlier step is kept.
    ConfRequest poiIconCheck = this.manager.buildConfRequest(this.manager.poiIconVersion, false, "poi_icon");
    ConfInfo poiIconInfo = this.manager.requestConfInfo(poiIconCheck);
    if (poiIconInfo != null)
    {
      if (poiIconInfo.updateFlag == 1)
      {
        ConfRequest poiIconFetch = this.manager.buildConfRequest(this.manager.poiIconVersion, true, "poi_icon");
        ConfInfo poiIconData = this.manager.requestConfInfo(poiIconFetch);
        int version = this.manager.saveConfFile(poiIconData, dir + ResourceUtils.getFileName("poi_icon.png"));
        // For icons, a returned version of 0 is also treated as failure, along with -1.
        if (version > 0)
        {
          this.manager.poiIconVersion = version;
          store.setPoiIconVersion(version);
        }
        else
        {
          success = false;
        }
      }
    }
    else
    {
      success = false;
    }

    ConfRequest poiIconNavCheck = this.manager.buildConfRequest(this.manager.poiIconNavVersion, false, "poi_icon_nav");
    ConfInfo poiIconNavInfo = this.manager.requestConfInfo(poiIconNavCheck);
    if (poiIconNavInfo != null)
    {
      if (poiIconNavInfo.updateFlag == 1)
      {
        ConfRequest poiIconNavFetch = this.manager.buildConfRequest(this.manager.poiIconNavVersion, true, "poi_icon_nav");
        ConfInfo poiIconNavData = this.manager.requestConfInfo(poiIconNavFetch);
        int version = this.manager.saveConfFile(poiIconNavData, dir + ResourceUtils.getFileName("poi_icon_navi.png"));
        if (version > 0)
        {
          this.manager.poiIconNavVersion = version;
          store.setPoiIconNavVersion(version);
        }
        else
        {
          success = false;
        }
      }
    }
    else
    {
      success = false;
    }

    ConfRequest poiIconSatCheck = this.manager.buildConfRequest(this.manager.poiIconSatVersion, false, "poi_icon_sat");
    ConfInfo poiIconSatInfo = this.manager.requestConfInfo(poiIconSatCheck);
    if (poiIconSatInfo != null)
    {
      if (poiIconSatInfo.updateFlag == 1)
      {
        ConfRequest poiIconSatFetch = this.manager.buildConfRequest(this.manager.poiIconSatVersion, true, "poi_icon_sat");
        ConfInfo poiIconSatData = this.manager.requestConfInfo(poiIconSatFetch);
        int version = this.manager.saveConfFile(poiIconSatData, dir + ResourceUtils.getFileName("poi_icon_sat.png"));
        if (version > 0)
        {
          this.manager.poiIconSatVersion = version;
          store.setPoiIconSatVersion(version);
        }
        else
        {
          success = false;
        }
      }
    }
    else
    {
      success = false;
    }

    // For example, if the map config is saved but the poi_icon check returns null, success ends
    // false: the new map version stays stored, but the update time does not advance.
    if (success)
    {
      this.manager.lastUpdateTime = System.currentTimeMillis();
      store.setLastUpdateTime(this.manager.lastUpdateTime);
    }
  }
}
