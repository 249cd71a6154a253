/*
 * Gives subclasses an Android context and request settings, both set once in the constructor;
 * nothing here checks either for null.
 */
package com.solmelio.gansu.common.network.dao;

import android.content.Context;

import com.solmelio.gansu.common.network.http.RequestConfig;

public class BaseDao {
    protected final Context context;
    protected final RequestConfig config;

    public BaseDao(Context context, RequestConfig config) {
        this.context = context;
        this.config = config;
    }
}
