package com.sylarix.er.a.kunlun.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Description: 通过反射创建子类声明的泛型参数实例（Presenter、Model）
 */
public class TUtil {

    /**
     * Instantiates the i-th type argument of the generic superclass of o, e.g. for
     * {@code LoginActivity extends BaseActivity<LoginPresenter, LoginModel>} index 0 gives a new
     * LoginPresenter and index 1 a new LoginModel. Returns null when the class cannot be created.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        try {
            Type type = ((ParameterizedType) (o.getClass().getGenericSuperclass())).getActualTypeArguments()[i];
            return ((Class<T>) type).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }
}
