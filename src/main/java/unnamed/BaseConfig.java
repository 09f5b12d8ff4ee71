package unnamed;

/** Base of the SDK's config singletons (SingletonConfig); no caller uses a member of it. */
public abstract class BaseConfig {
}
