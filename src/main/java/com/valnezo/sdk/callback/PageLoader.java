package com.valnezo.sdk.callback;

import com.valnezo.core.api.model.page.StorePageConfig;
import com.valnezo.core.api.model.table.PageTable;
import com.valnezo.core.net.http.callback.ResponseCallback;
import com.valnezo.core.util.CallbackThread;
import com.valnezo.sdk.model.page.PageModel;
import com.valnezo.store.api.ApiResponse;
import com.valnezo.store.data.StorePageData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Loads a store page: its tables of package ids and, when the page has an advert slot, the advert
 * page that goes with them. The page is shown once both parts are in; a failed advert shows the
 * page without it, failed tables fail the page.
 */
public class PageLoader {

    public interface Listener {
        void onPage(PageModel model, StorePageData data, StorePageConfig config, PageTable[] tables);

        void onFailed(PageModel model);
    }

    private final Listener listener;

    public PageLoader(Listener listener) {
        this.listener = listener;
    }

    public void load(PageModel model) {
        if (model.slot == null) {
            requestTables(model, new PageErrorCallback(this, model));
            return;
        }
        boolean[] pageLoaded = {false};
        boolean[] tablesLoaded = {false};
        PageTable[][] tables = new PageTable[1][];
        StorePageData[] pageData = new StorePageData[1];
        StorePageConfig[] configs = new StorePageConfig[1];
        requestTables(model, new PageListCallback(this, tablesLoaded, tables, pageLoaded, pageData, configs, model));
        requestAdPage(model, new PageLoadCallback(this, pageLoaded, pageData, configs, model, tablesLoaded, tables));
    }

    void showPage(PageModel model, StorePageData data, StorePageConfig config, PageTable[] tables) {
        listener.onPage(model, data, config, tables);
    }

    void onLoadFailed(PageModel model) {
        listener.onFailed(model);
    }

    void onPartLoaded(boolean pageLoaded, StorePageData data, StorePageConfig config, PageModel model,
                      boolean tablesLoaded, PageTable[] tables) {
        if (pageLoaded && tablesLoaded) {
            showPage(model, data, config, tables);
        }
    }

    private void requestTables(PageModel model, final com.valnezo.core.api.PageTableCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", model.name);
        com.valnezo.sdk.PageLoader.getClient().get("/store/page", params, new ResponseCallback(CallbackThread.Kind.Current) {
            @Override
            protected void onSuccess(Object body) {
                ApiResponse<PageTable[]> response = new ApiResponse<>((String) body, value -> {
                    JSONArray array = (JSONArray) value;
                    PageTable[] tables = new PageTable[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject table = array.getJSONObject(i);
                        JSONArray ids = table.optJSONArray("package_ids");
                        String[] packageIds = new String[ids == null ? 0 : ids.length()];
                        for (int j = 0; j < packageIds.length; j++) {
                            packageIds[j] = ids.optString(j);
                        }
                        tables[i] = new PageTable(table.optString("title"), packageIds);
                    }
                    return tables;
                });
                if (response.code == 0 && response.data != null) {
                    callback.onSuccess(response.data);
                } else {
                    callback.onFailure(response.code, response.message);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    private void requestAdPage(PageModel model, final com.valnezo.store.StorePageCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("slot", model.slot);
        com.valnezo.sdk.PageLoader.getClient().get("/ad/page", params, new ResponseCallback(CallbackThread.Kind.Current) {
            @Override
            protected void onSuccess(Object body) {
                ApiResponse<JSONObject> response = new ApiResponse<>((String) body, value -> (JSONObject) value);
                JSONObject page = response.data != null ? response.data.optJSONObject("page") : null;
                if (response.code == 0 && page != null) {
                    StorePageData data = new StorePageData();
                    data.id = page.optString("id", null);
                    data.imageUrl = page.optString("image_url", null);
                    data.linkUrl = page.optString("link_url", null);
                    StorePageConfig config = new StorePageConfig();
                    JSONObject json = response.data.optJSONObject("config");
                    config.position = json != null ? json.optInt("position", 1) : 1;
                    callback.onSuccess(data, config);
                } else {
                    callback.onFailure(response.code, response.message);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }
}
