/*
 * Turns raw touches on a RecyclerView into item click and long-click callbacks. A GestureDetector
 * receives each event from onInterceptTouchEvent. Its tap and long-press handlers find the child
 * under the touch point and pass it, with its layout position, to the OnItemClickListener.
 */
package com.dallenia.chatroomsignal.widgets;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewOnClick implements RecyclerView.OnItemTouchListener{

    private GestureDetector mGestureDetetor;
    private OnItemClickListener mListener;

    public RecycleViewOnClick(Context context, final RecyclerView recyclerView, OnItemClickListener listener){
        this.mListener = listener;
        mGestureDetetor = new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){

            @Override
            public void onLongPress(MotionEvent e) {

                // Null when the press lands on empty space, in which case nothing is reported.
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());

                if (childView != null && mListener != null) {
                    mListener.onItemLongClick(childView, recyclerView.getChildLayoutPosition(childView));
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(),e.getY());
                if(childView!=null && mListener!=null){
                    mListener.onItemClick(childView,recyclerView.getChildLayoutPosition(childView));
                    // Returning true makes onInterceptTouchEvent claim this event for the
                    // RecyclerView, so the tapped child does not handle the same up event.
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Intercepts when the detector reports the event handled, such as a tap over a child.
        if(mGestureDetetor.onTouchEvent(e)){
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface OnItemClickListener{
        public void onItemClick(View view,int position);

        void onItemLongClick(View childView, int childLayoutPosition);
    }

    /**
     * Empty implementation, so callers can override only the callback they need.
     */
    public static class MyRecyclerViewClick implements OnItemClickListener {

        @Override
        public void onItemClick(View view, int postion) {

        }

        @Override
        public void onItemLongClick(View childView, int childLayoutPosition) {

        }
    }
}
