package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil loads: the app module's own mapper, which adds the mappers
 * of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, because DataBindingUtil loads this class by its exact name.
   */
  DataBinderMapperImpl() {
    addMapper(new com.welsalia.camera.DataBinderMapperImpl());
  }
}
