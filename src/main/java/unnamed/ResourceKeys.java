/*
 * Interface of eight string constants. Each is produced by CipherFacade.keyedTransform when the
 * interface is initialized, and callers read them as resource keys.
 */
package unnamed;

/**
 * 资源键接口
 * 定义应用中使用的各种资源键常量
 */
public interface ResourceKeys {

    // 资源键常量定义
    String keyOne = CipherFacade.keyedTransform("");
    String keyTwo = CipherFacade.keyedTransform("");
    String keyThree = CipherFacade.keyedTransform("");
    String keyFour = CipherFacade.keyedTransform("");
    String keyFive = CipherFacade.keyedTransform("");
    String keySix = CipherFacade.keyedTransform("");
    String keySeven = CipherFacade.keyedTransform("");
    String keyEight = CipherFacade.keyedTransform("");

}
