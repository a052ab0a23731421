// Stand-in for the data-binding adapters library's own mapper, which the served adapters 1.3.1
// does not hold. That library has no layouts, so this maps nothing.
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
