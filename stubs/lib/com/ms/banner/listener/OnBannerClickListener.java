/* Stand-in for the com.ms.banner Banner library, which no registry serves: page click callback. */
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    void onBannerClick(List datas, int position);
}
