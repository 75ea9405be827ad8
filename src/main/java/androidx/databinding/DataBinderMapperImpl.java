package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates: it merges this app's mapper, which in turn brings in
 * the base adapters mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jaldenex.android.DataBinderMapperImpl());
  }
}
