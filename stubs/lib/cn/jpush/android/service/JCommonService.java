// Stand-in for the JPush Android SDK's JCommonService (push service, not served): a Service that
// does nothing and cannot be bound; service/PushService extends it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
