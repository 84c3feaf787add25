package androidx.databinding;

/**
 * Entry mapper that DataBindingUtil instantiates by this name; it delegates to the app's mapper.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.teldevio.servicekarvendor.DataBinderMapperImpl());
  }
}
