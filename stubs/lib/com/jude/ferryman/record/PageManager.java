// Stand-in for Ferryman's PageManager (com.jude.ferryman, not served): keeps the stack of live
// activities through ActivityLifecycleCallbacks.
package com.jude.ferryman.record;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PageManager {

    // 栈底在前，栈顶在后
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (sActivities) {
                    sActivities.add(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (sActivities) {
                    sActivities.remove(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 栈中最上面的该类界面，没有则为null
     */
    public static Activity getTopActivity(Class<? extends Activity> clazz) {
        synchronized (sActivities) {
            for (int i = sActivities.size() - 1; i >= 0; i--) {
                Activity activity = sActivities.get(i);
                if (activity.getClass() == clazz && !activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 该类界面离栈顶的深度，栈顶为0，不在栈中为-1
     */
    public static int getDeep(Class<? extends Activity> clazz) {
        synchronized (sActivities) {
            int deep = 0;
            for (int i = sActivities.size() - 1; i >= 0; i--) {
                Activity activity = sActivities.get(i);
                if (activity.isFinishing()) {
                    continue;
                }
                if (activity.getClass() == clazz) {
                    return deep;
                }
                deep++;
            }
        }
        return -1;
    }

    /**
     * 关闭该类界面之上的所有界面，使它回到栈顶
     */
    public static void closeToLastActivity(Class<? extends Activity> clazz) {
        List<Activity> above = new ArrayList<>();
        synchronized (sActivities) {
            for (int i = sActivities.size() - 1; i >= 0; i--) {
                Activity activity = sActivities.get(i);
                if (activity.getClass() == clazz && !activity.isFinishing()) {
                    break;
                }
                above.add(activity);
                if (i == 0) {
                    // 栈中没有该类界面，不关闭任何界面
                    return;
                }
            }
        }
        for (Activity activity : above) {
            activity.finish();
        }
    }
}
