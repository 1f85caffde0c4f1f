// Stand-in for EasyPermissions' AfterPermissionGranted (pub.devrel:easypermissions 3.0.0 is
// AndroidX): marks a no-argument method that is run again once the request with this code is
// granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
