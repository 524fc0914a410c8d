/*
 * Hands every layout lookup to the app module's DataBinderMapperImpl, which the package-private
 * constructor registers through addMapper.
 */
package android.databinding;

/**
 * The mapper that DataBindingUtil loads by name: it hands layouts on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.obdarex.perkwallet.aphone.DataBinderMapperImpl());
  }
}
