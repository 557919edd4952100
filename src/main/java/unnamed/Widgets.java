package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the fields that a SwiXML view must bind in the annotated container. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Widgets {
	String[] fieldNames();
}
