// Stands in for com.google.gson.annotations.SerializedName (Gson 2.10.1) under its shrunk name; the Gson
// that f_2/g_2 build reads it through a field naming strategy.
package d.m.e.x;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface c_2 {
    String value();

    String[] alternate() default {};
}
