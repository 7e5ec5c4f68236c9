/*
 * Adds the SDK module's binding mapper to the app's mapper, so the SDK's layouts resolve through
 * DataBindingUtil.
 */
package androidx.databinding;

/**
 * What the data-binding compiler generates for the app module: DataBindingUtil loads this class by name and
 * asks the SDK's mapper (and, through it, the base adapters' mapper) for each layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.calvetec.newsfeedsdk.DataBinderMapperImpl());
    }
}
