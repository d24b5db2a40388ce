/*
 * Keeps one manager per process that decides when to refresh the map config and POI icon files
 * from a config server, and holds their known versions. On first use, checkAndUpdate loads the
 * last update time and versions from MapConfigStore; if a day has passed, it starts an
 * UpdateThread. That thread calls buildConfRequest, requestConfInfo and saveConfFile on this
 * manager and writes new versions to both these fields and the store. The version fields and
 * lastUpdateTime are plain fields shared between the caller's thread and the update thread.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

public class MapConfigManager
{
  private static volatile MapConfigManager instance;
  /**
   * Static but extended in the constructor; because only one instance is ever built, the suffix is
   * added once.
   */
  static String cfgFileName = "mapcfg";
  /**
   * Static, so a false setting read by the constructor disables updates for the rest of the
   * process.
   */
  private static boolean enabled = true;
  // The config server, this machine unless set (tests set the replacement server)
  private static volatile String serverUrl = "http://127.0.0.1:8090";
  Context context;
  long lastUpdateTime = 0L;
  /**
   * A value of -1 means the version has not yet been loaded from the store.
   */
  int mapConfVersion = -1;
  int poiIconNavVersion = -1;
  int poiIconSatVersion = -1;
  int poiIconVersion = -1;

  private MapConfigManager(Context appContext)
  {
    // Keeps the application context, so the singleton holds no shorter-lived context.
    this.context = appContext.getApplicationContext();
    String enabledSetting = SettingUtils.getValue(this.context, SettingUtils.CONFIG_UPDATE_ENABLED);
    if (!TextUtils.isEmpty(enabledSetting))
      if ("false".equalsIgnoreCase(enabledSetting))
        enabled = false;
    String suffix = SettingUtils.getValue(this.context, SettingUtils.CONFIG_SUFFIX);
    if (!TextUtils.isEmpty(suffix))
      cfgFileName = cfgFileName + "_" + suffix;
  }

  /**
   * Unpacks and verifies the received file and writes it to the given path.
   * Returns the new version, or -1 if nothing was saved.
   */
  final int saveConfFile(ConfInfo info, String path)
  {
    int version = -1;
    // updateFlag 1 means content is attached. Any other flag, or a null info, returns -1 and
    // leaves the file untouched.
    if ((info != null) && (info.updateFlag == 1))
    {
      byte[] content = info.content;
      // Content with compressType 1 is unpacked with GzipUtils first, so the MD5 is checked
      // against the unpacked bytes; on a mismatch the old file stays and -1 is returned.
      if (info.compressType == 1)
        content = GzipUtils.decompress(content);
      if (content != null)
      {
        String md5 = Md5Utils.getMd5(content);
        if (TextUtils.equals(info.md5, md5))
        {
          FileUtils.writeFile(content, path, false);
          version = info.version;
        }
      }
      else
      {
        // Only a failed unpack is logged; an MD5 mismatch returns -1 without logging.
        MapLog.error("error update config file");
      }
    }
    return version;
  }

  /**
   * Builds a request for one named file. With fetchContent false it asks whether anything newer
   * than the given version exists; with true it asks for the content.
   */
  final ConfRequest buildConfRequest(int version, boolean fetchContent, String name)
  {
    ConfRequest request = new ConfRequest();
    ConfRequestItem item = new ConfRequestItem();
    byte fetchFlag;
    if (fetchContent)
      fetchFlag = 1;
    else
      fetchFlag = 0;
    item.fetchContent = fetchFlag;
    item.version = version;
    item.name = name;
    ArrayList<ConfRequestItem> items = new ArrayList<ConfRequestItem>();
    items.add(item);
    request.setItems(items);
    return request;
  }

  ConfInfo requestConfInfo(ConfRequest request)
  {
    ConfInfo info;
    try
    {
      // The request is packed under CMD_ConfCheck, encoded as UTF-8 and posted to serverUrl.
      HttpResult result = HttpClient.post(serverUrl, "androidsdk", JceEncoder.pack(request, 8, "CMD_ConfCheck").encode("UTF-8"), null);
      if ((result != null) && (result.data != null))
      {
        HttpResponse response = JceEncoder.unpack(result.data);
        JceInputStream in = new JceInputStream(response.getBody());
        in.setServerEncoding("utf-8");
        ConfListResponse listResponse = new ConfListResponse();
        listResponse.readFrom(in);
        // Only the first ConfInfo is used, which matches the single item that buildConfRequest
        // sends; an empty or missing list gives null.
        if ((listResponse.confInfos != null) && (listResponse.confInfos.size() > 0))
          info = listResponse.confInfos.get(0);
        else
          info = null;
      }
      else
      {
        info = null;
      }
    }
    catch (Exception e)
    {
      // Network and decode exceptions are logged and returned as null, so callers cannot tell a
      // failure apart from no answer.
      MapLog.error("getConfInfoRsp get exception:" + e.getMessage());
      info = null;
    }
    return info;
  }

  public static void setServerUrl(String url)
  {
    serverUrl = url;
  }

  public static MapConfigManager getInstance(Context appContext)
  {
    // Double-checked locking; because instance is volatile, other threads see a fully built
    // manager.
    if (instance == null)
    {
      synchronized (MapConfigManager.class)
      {
        if (instance == null)
          instance = new MapConfigManager(appContext.getApplicationContext());
      }
    }
    return instance;
  }

  public boolean checkAndUpdate()
  {
    boolean loaded = false;
    boolean result = true;
    if (!enabled)
    {
      // The result is false only when updates are disabled; true does not mean an update ran.
      result = false;
    }
    else
    {
      // A lastUpdateTime of 0 means the stored state has not been read yet. If the stored time is
      // itself 0, this branch runs again on later calls.
      if (this.lastUpdateTime == 0L)
      {
        MapConfigStore store = MapConfigStore.getInstance(this.context);
        this.lastUpdateTime = store.getLastUpdateTime();
        this.mapConfVersion = store.getMapConfVersion();
        this.poiIconVersion = store.getPoiIconVersion();
        this.poiIconNavVersion = store.getPoiIconNavVersion();
        this.poiIconSatVersion = store.getPoiIconSatVersion();
        loaded = true;
      }
      // Update in the background at most once a day, right after the stored state was loaded
      if ((System.currentTimeMillis() - this.lastUpdateTime >= 86400000L) && loaded)
        new UpdateThread(this).start();
    }
    return result;
  }
}
