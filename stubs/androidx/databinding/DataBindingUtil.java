// Plain stand-in for the data-binding runtime (androidx.databinding), which no registry here serves.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Inflates a layout and hands its root to the app's mapper, then to the mappers it depends on. */
public class DataBindingUtil {

    private static final List<DataBinderMapper> MAPPERS = new ArrayList<>();

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the last child is bound. When a layout adds more than one view, the library binds
        // the array of all added views.
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        synchronized (MAPPERS) {
            if (MAPPERS.isEmpty()) {
                add(new galrerel.teletalkcustomerapp.DataBinderMapperImpl());
            }
            for (DataBinderMapper mapper : MAPPERS) {
                ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
                if (binding != null) {
                    return (T) binding;
                }
            }
        }
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }

    private static void add(DataBinderMapper mapper) {
        MAPPERS.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(dependency);
        }
    }
}
