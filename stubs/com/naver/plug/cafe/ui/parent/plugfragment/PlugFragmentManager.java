// Stand-in for the forum SDK's view-fragment manager (com.naver.plug.cafe.ui.parent.plugfragment.PlugFragmentManager), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.parent.plugfragment;

import android.view.ViewGroup;

import com.naver.plug.ui.base.DialogFragmentView;
import com.naver.plug.ui.base.PlugFragmentView;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the SDK's screens, which are views with a fragment's lifecycle. A dialog screen shows
 * itself in its own window; any other screen is laid over the page container that the main view
 * names. Screens added to the back stack are taken off again, newest first, by popBackStack.
 */
public class PlugFragmentManager {

    public interface OnStackChangedListener {
        void onStackChanged();
    }

    private static final PlugFragmentManager instance = new PlugFragmentManager();

    private static class Entry {
        final PlugFragmentView view;
        final String tag;
        boolean onBackStack;

        Entry(PlugFragmentView view, String tag) {
            this.view = view;
            this.tag = tag;
        }
    }

    private final List<Entry> entries = new ArrayList<Entry>();
    private final List<OnStackChangedListener> listeners = new ArrayList<OnStackChangedListener>();
    private ViewGroup pageContainer;

    public static PlugFragmentManager getInstance() {
        return instance;
    }

    public class Transaction {
        private final List<Entry> added = new ArrayList<Entry>();
        private final List<PlugFragmentView> removed = new ArrayList<PlugFragmentView>();
        private ViewGroup container;

        public Transaction add(PlugFragmentView view, String tag) {
            added.add(new Entry(view, tag));
            return this;
        }

        /**
         * Lays the added screens over this container instead of the page container.
         */
        public Transaction into(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Transaction remove(PlugFragmentView view) {
            removed.add(view);
            return this;
        }

        public Transaction addToBackStack(String name) {
            for (Entry entry : added) {
                entry.onBackStack = true;
            }
            return this;
        }

        public void commit() {
            for (PlugFragmentView view : removed) {
                PlugFragmentManager.this.remove(view);
            }
            for (Entry entry : added) {
                attach(entry, container);
            }
            notifyListeners();
        }
    }

    public Transaction beginTransaction() {
        return new Transaction();
    }

    /**
     * The container that plain screens are laid over: the main view's page area.
     */
    public void setPageContainer(ViewGroup container) {
        this.pageContainer = container;
    }

    private void attach(Entry entry, ViewGroup container) {
        entries.add(entry);
        PlugFragmentView view = entry.view;
        view.setFragmentTag(entry.tag);
        if (view instanceof DialogFragmentView) {
            ((DialogFragmentView) view).createDialog();
        }
        view.performCreate();
        if (view instanceof DialogFragmentView) {
            ((DialogFragmentView) view).showDialog();
        } else {
            ViewGroup parent = container != null ? container : pageContainer;
            if (parent == null) {
                throw new IllegalStateException("no container for " + view.getClass().getSimpleName());
            }
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.performStart();
    }

    /**
     * Takes the screen off, whether or not it is on the back stack.
     */
    public void remove(PlugFragmentView view) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).view == view) {
                entries.remove(i);
                detach(view);
                notifyListeners();
                return;
            }
        }
    }

    private void detach(PlugFragmentView view) {
        view.performStop();
        if (view instanceof DialogFragmentView) {
            ((DialogFragmentView) view).dismissDialog();
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.performDestroy();
    }

    public PlugFragmentView findFragmentByTag(String tag) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(entries.get(i).tag)) {
                return entries.get(i).view;
            }
        }
        return null;
    }

    public PlugFragmentView findViewByTag(String tag) {
        return findFragmentByTag(tag);
    }

    public boolean contains(PlugFragmentView view) {
        for (Entry entry : entries) {
            if (entry.view == view) {
                return true;
            }
        }
        return false;
    }

    public int getBackStackCount() {
        int count = 0;
        for (Entry entry : entries) {
            if (entry.onBackStack) {
                count++;
            }
        }
        return count;
    }

    /**
     * The newest screen on the back stack, or null.
     */
    public PlugFragmentView getTopOfBackStack() {
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).onBackStack) {
                return entries.get(i).view;
            }
        }
        return null;
    }

    public void popBackStack() {
        PlugFragmentView top = getTopOfBackStack();
        if (top != null) {
            remove(top);
        }
    }

    /**
     * Takes every screen off, newest first.
     */
    public void release() {
        while (!entries.isEmpty()) {
            Entry entry = entries.remove(entries.size() - 1);
            detach(entry.view);
        }
        pageContainer = null;
        notifyListeners();
    }

    public void addListener(OnStackChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnStackChangedListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (OnStackChangedListener listener : new ArrayList<OnStackChangedListener>(listeners)) {
            listener.onStackChanged();
        }
    }
}
