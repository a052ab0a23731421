/*
 * Routes the data-binding runtime's lookups to a list of module mappers. Only an instance whose
 * class is exactly DataBinderMapper fills that list: first the app module's mapper, then each
 * mapper's collectDependencies, depth first, skipping any class already added. Every lookup asks
 * the mappers in that order and returns the first answer that is not null (not 0 for layout ids),
 * so an earlier mapper wins a layout or id that two of them know.
 */
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mapper that the data-binding runtime (1.3.1) creates with {@code new DataBinderMapper()}.
 * That instance asks the app module's mapper, com.lorvono.master.DataBinderMapperImpl, and the
 * mappers it collects as dependencies; the module mappers extend this class and override what
 * they map.
 */
public class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;

    private final List<DataBinderMapper> mappers = new ArrayList<>();

    public DataBinderMapper() {
        // Subclass instances skip this, so a module mapper's own list stays empty and creating it
        // does not create yet another mapper in turn.
        if (getClass() == DataBinderMapper.class) {
            add(new com.lorvono.master.DataBinderMapperImpl());
        }
    }

    private void add(DataBinderMapper mapper) {
        for (DataBinderMapper added : mappers) {
            // Comparing classes drops a second instance of the same mapper and also keeps a cycle
            // of dependencies from recursing forever.
            if (added.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(dependency);
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
