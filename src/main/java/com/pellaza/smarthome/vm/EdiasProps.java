/*
 * Base ViewModel holding the Application and one RoomStore, plus a factory that builds any
 * subclass through its public (Application, RoomStore) constructor by reflection, so every props
 * object made by one Factory shares the same store.
 */
package com.pellaza.smarthome.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jtxiot.avlib.lv.RoomStore;

import java.lang.reflect.InvocationTargetException;

/**
 * 视频房间各个 ViewModel 的基类：持有 Application 和房间状态仓库 RoomStore。
 * 子类都有 (Application, RoomStore) 构造方法，由 Factory 统一创建。
 */
public class EdiasProps extends AndroidViewModel {

    @NonNull
    private final RoomStore mRoomStore;

    public EdiasProps(@NonNull Application application, @NonNull RoomStore roomStore) {
        super(application);
        mRoomStore = roomStore;
    }

    @NonNull
    public RoomStore getRoomStore() {
        return mRoomStore;
    }

    /**
     * ViewModelProviders.of(activity, factory).get(XxxProps.class) 用的工厂：
     * 用 (Application, RoomStore) 构造方法创建 EdiasProps 的子类。
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;
        @NonNull
        private final RoomStore mStore;

        public Factory(@NonNull Application application, @NonNull RoomStore store) {
            mApplication = application;
            mStore = store;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Subclasses need a public constructor with exactly these two parameter types; a
            // missing one, or a constructor that throws, becomes a RuntimeException that keeps the
            // cause. Other ViewModel classes go to NewInstanceFactory and need a no-argument
            // constructor.
            if (EdiasProps.class.isAssignableFrom(modelClass)) {
                try {
                    return modelClass.getConstructor(Application.class, RoomStore.class).newInstance(mApplication, mStore);
                } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
            return super.create(modelClass);
        }
    }
}
