/*
 * Holds one shared BaseConfig subclass instance, created when InstanceHolder is first initialized
 * and reached through getInstance; the private constructor stops other code from creating more.
 */
package unnamed;

public class SingletonConfig extends BaseConfig {

    private SingletonConfig() {
    }

    public static SingletonConfig getInstance() {
        return InstanceHolder.get();
    }

    public static class InstanceHolder {

        private static final SingletonConfig instance = new SingletonConfig();

        public static SingletonConfig get() {
            return instance;
        }

        private InstanceHolder() {

        }

    }
}
