package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler would normally generate.
 * All binding adapters of this app are static methods
 * (com.pellaza.smarthome.ui.activitys.furniture.home.videos.BindingAdapters), so the component
 * provides no instance adapters and has no getters.
 */
public interface DataBindingComponent {
}
