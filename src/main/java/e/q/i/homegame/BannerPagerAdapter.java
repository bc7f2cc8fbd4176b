/*
 * Pager adapter over a fixed list of RecyclerView pages, each page view serving as its own key
 * object. instantiateItem attaches the page at a position to the container and returns it.
 * destroyItem removes that same object. isViewFromObject matches a view to a key by equality, and
 * the page count follows the list size.
 */
package e.q.i.homegame;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.context.Logger;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BannerPagerAdapter extends PagerAdapter {
   /**
    * Pages show in list order; after changing the list, the pager needs notifyDataSetChanged to
    * see it.
    */
   public ArrayList<RecyclerView> list;

   public BannerPagerAdapter(ArrayList<RecyclerView> list) {
      super();
      Intrinsics.checkNotNullParameter(list, "list");
      this.list = list;
   }

   public Object instantiateItem(ViewGroup container, int position) {
      Intrinsics.checkNotNullParameter(container, "container");
      Logger.debug("dallenia", "instantiateItem " + position);
      // An out-of-range position attaches nothing and returns page 0; with an empty list, get(0)
      // throws IndexOutOfBoundsException.
      if (position >= 0 && position < this.list.size()) {
         container.addView((View)this.list.get(position));
         Intrinsics.checkNotNullExpressionValue(this.list.get(position), "list[position]");
         return this.list.get(position);
      } else {
         // 越界时返回第一页，不添加视图
         Intrinsics.checkNotNullExpressionValue(this.list.get(0), "list[0]");
         return this.list.get(0);
      }
   }

   public boolean isViewFromObject(View view, Object object) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(object, "object");
      return Intrinsics.areEqual(view, object);
   }

   public void destroyItem(ViewGroup container, int position, Object object) {
      Intrinsics.checkNotNullParameter(container, "container");
      Intrinsics.checkNotNullParameter(object, "object");
      // The cast holds because instantiateItem returns the page view itself as the key.
      container.removeView((View)object);
   }

   public int getCount() {
      return this.list.size();
   }
}
