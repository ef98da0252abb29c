/*
 * Gives data binding one root mapper by combining two mappers: the app's and the base-adapters
 * library's, which are added in that order in the package-private constructor.
 */
package androidx.databinding;

/**
 * The root binder mapper that DataBindingUtil instantiates by this exact name; a normal build
 * generates it. It merges the app's mapper (layouts activity_room, view_me, view_peer,
 * view_peer_view) with the mapper of the data-binding adapters library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pellaza.smarthome.DataBinderMapperImpl());
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
