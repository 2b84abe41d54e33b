package androidx.databinding;

/**
 * The application's merged data binding mapper, in the generator's shape; DataBindingUtil loads it by name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lanlatra.ezlabel.DataBinderMapperImpl());
    }
}
