/*
 * Looks up an enum constant by name; an unknown name throws IllegalArgumentException.
 */
package unnamed;

public class EnumUtils {

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Object enumValueOf(Class<? extends Enum<?>> enumType, String methodName
	) {
		return Enum.valueOf((Class) enumType, methodName);
	}
}
