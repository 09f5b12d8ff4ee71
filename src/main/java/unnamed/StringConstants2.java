package unnamed;

// Shared string constants, each decoded once when the interface is initialized.
public interface StringConstants2 {

    String stringConstant01 = CipherFacade.obfuscate("");

    String stringConstant02 = CipherFacade.obfuscate("");

    String stringConstant03 = CipherFacade.obfuscate("");

    String stringConstant04 = CipherFacade.obfuscate("");

    String stringConstant05 = CipherFacade.obfuscate("");

    String stringConstant06 = CipherFacade.obfuscate("");

    String stringConstant07 = CipherFacade.obfuscate("");

    String stringConstant08 = CipherFacade.obfuscate("");

    String stringConstant09 = CipherFacade.obfuscate("");

    String stringConstant10 = CipherFacade.obfuscate("");

    String stringConstant11 = CipherFacade.obfuscate("");

    String stringConstant12 = CipherFacade.obfuscate("");

    String stringConstant13 = CipherFacade.obfuscate("");

    String stringConstant14 = CipherFacade.obfuscate("");

    String stringConstant15 = CipherFacade.obfuscate("");

    String stringConstant16 = CipherFacade.obfuscate("");

    String stringConstant17 = CipherFacade.obfuscate("");

    String stringConstant18 = CipherFacade.obfuscate("");

    String stringConstant19 = CipherFacade.obfuscate("");

    String stringConstant20 = CipherFacade.obfuscate("");

    String stringConstant21 = CipherFacade.obfuscate("");

    String stringConstant22 = CipherFacade.obfuscate("");

    String stringConstant23 = CipherFacade.obfuscate("");

    String stringConstant24 = CipherFacade.obfuscate("");

    String stringConstant25 = CipherFacade.obfuscate("");

    String stringConstant26 = CipherFacade.obfuscate("");

    String stringConstant27 = CipherFacade.obfuscate("");

    String stringConstant28 = CipherFacade.obfuscate("");

    String stringConstant29 = CipherFacade.obfuscate("");

    String stringConstant30 = CipherFacade.obfuscate("");

    String stringConstant31 = CipherFacade.obfuscate("");

    String stringConstant32 = CipherFacade.obfuscate("");

    String stringConstant33 = CipherFacade.obfuscate("");

    String stringConstant34 = CipherFacade.obfuscate("");

    String stringConstant35 = CipherFacade.obfuscate("");

    String stringConstant36 = CipherFacade.obfuscate("");

    String stringConstant37 = CipherFacade.obfuscate("");

    String stringConstant38 = CipherFacade.obfuscate("");

    String stringConstant39 = CipherFacade.obfuscate("");

    String stringConstant40 = CipherFacade.obfuscate("");

    String stringConstant41 = CipherFacade.obfuscate("");

    String stringConstant42 = CipherFacade.obfuscate("");

    String stringConstant43 = CipherFacade.obfuscate("");

    String stringConstant44 = CipherFacade.obfuscate("");

    String stringConstant45 = CipherFacade.obfuscate("");

    String stringConstant46 = CipherFacade.obfuscate("");

    String stringConstant47 = CipherFacade.obfuscate("");

    String stringConstant48 = CipherFacade.obfuscate("");

    String stringConstant49 = CipherFacade.obfuscate("");

    String stringConstant50 = CipherFacade.obfuscate("");

    String stringConstant51 = CipherFacade.obfuscate("");

    String stringConstant52 = CipherFacade.obfuscate("");

    String stringConstant53 = CipherFacade.obfuscate("");

    String stringConstant54 = CipherFacade.obfuscate("");

    String stringConstant55 = CipherFacade.obfuscate("");

    String stringConstant56 = CipherFacade.obfuscate("");

    String stringConstant57 = CipherFacade.obfuscate("");

    String stringConstant58 = CipherFacade.obfuscate("");

}
