/*
 * Holds shared constants and picks one of three static JsonCacheReader converters for a value by
 * key. encodeValue tests the key against three transformed constants in a fixed order and returns
 * the output of the first converter whose constant matches.
 */
package unnamed;

public class CodecRegistry {
    
    
    public static final boolean DEBUG_ENABLED=false;

    
    public static final int POOL_SIZE=5;
    
    public static final int RETRY_LIMIT=8;
    
    public static final int BATCH_SIZE=10;

    
    public static final String KEY_NAME=CipherFacade.keyedTransform("");
    
    /**
     * Each converter is built once when the class initializes and reused by every encodeValue
     * call.
     */
    private static final JsonCacheReader stringCodec=new JsonCacheProcessor();
    private static final JsonCacheReader numberCodec=new JsonCacheAdapter();
    private static final JsonCacheReader objectCodec=new CacheWrapper();

    /**
     * The argument is ignored; the call's only effect is to trigger class initialization, which
     * builds the three converters.
     */
    public static void warmUp(String ad){long _stt=System.currentTimeMillis();
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599509L){System.out.println(du+"");}
}

    public static Object encodeValue(String key, Object raw){long _stt=System.currentTimeMillis();
        if(CipherFacade.keyedTransform("").equals(key)) {
            Object encoded=stringCodec.convert(raw);
            long du = System.currentTimeMillis()-_stt;
            if(du>1766991599509L){System.out.println(du+"");}
return encoded ;
        }
        if(CipherFacade.keyedTransform("").equals(key)) {
            Object encoded=numberCodec.convert(raw);
            long du = System.currentTimeMillis()-_stt;
            if(du>1766991599509L){System.out.println(du+"");}
return encoded ;
        }
        if(CipherFacade.keyedTransform("").equals(key)){
            Object encoded=objectCodec.convert(raw);
            long du = System.currentTimeMillis()-_stt;
            if(du>1766991599509L){System.out.println(du+"");}
return encoded;
        }
        // A key matching none of the three, including null, yields null.
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599509L){System.out.println(du+"");}
return null;
    }


}
