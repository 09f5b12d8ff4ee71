package unnamed;

// Shared string constants, each decoded once when the interface is initialized.
public interface StringConstants2 {

    String stringConstant01 = Obfuscator.obfuscate("");

    String stringConstant02 = Obfuscator.obfuscate("");

    String stringConstant03 = Obfuscator.obfuscate("");

    String stringConstant04 = Obfuscator.obfuscate("");

    String stringConstant05 = Obfuscator.obfuscate("");

    String stringConstant06 = Obfuscator.obfuscate("");

    String stringConstant07 = Obfuscator.obfuscate("");

    String stringConstant08 = Obfuscator.obfuscate("");

    String stringConstant09 = Obfuscator.obfuscate("");

    String stringConstant10 = Obfuscator.obfuscate("");

    String stringConstant11 = Obfuscator.obfuscate("");

    String stringConstant12 = Obfuscator.obfuscate("");

    String stringConstant13 = Obfuscator.obfuscate("");

    String stringConstant14 = Obfuscator.obfuscate("");

    String stringConstant15 = Obfuscator.obfuscate("");

    String stringConstant16 = Obfuscator.obfuscate("");

    String stringConstant17 = Obfuscator.obfuscate("");

    String stringConstant18 = Obfuscator.obfuscate("");

    String stringConstant19 = Obfuscator.obfuscate("");

    String stringConstant20 = Obfuscator.obfuscate("");

    String stringConstant21 = Obfuscator.obfuscate("");

    String stringConstant22 = Obfuscator.obfuscate("");

    String stringConstant23 = Obfuscator.obfuscate("");

    String stringConstant24 = Obfuscator.obfuscate("");

    String stringConstant25 = Obfuscator.obfuscate("");

    String stringConstant26 = Obfuscator.obfuscate("");

    String stringConstant27 = Obfuscator.obfuscate("");

    String stringConstant28 = Obfuscator.obfuscate("");

    String stringConstant29 = Obfuscator.obfuscate("");

    String stringConstant30 = Obfuscator.obfuscate("");

    String stringConstant31 = Obfuscator.obfuscate("");

    String stringConstant32 = Obfuscator.obfuscate("");

    String stringConstant33 = Obfuscator.obfuscate("");

    String stringConstant34 = Obfuscator.obfuscate("");

    String stringConstant35 = Obfuscator.obfuscate("");

    String stringConstant36 = Obfuscator.obfuscate("");

    String stringConstant37 = Obfuscator.obfuscate("");

    String stringConstant38 = Obfuscator.obfuscate("");

    String stringConstant39 = Obfuscator.obfuscate("");

    String stringConstant40 = Obfuscator.obfuscate("");

    String stringConstant41 = Obfuscator.obfuscate("");

    String stringConstant42 = Obfuscator.obfuscate("");

    String stringConstant43 = Obfuscator.obfuscate("");

    String stringConstant44 = Obfuscator.obfuscate("");

    String stringConstant45 = Obfuscator.obfuscate("");

    String stringConstant46 = Obfuscator.obfuscate("");

    String stringConstant47 = Obfuscator.obfuscate("");

    String stringConstant48 = Obfuscator.obfuscate("");

    String stringConstant49 = Obfuscator.obfuscate("");

    String stringConstant50 = Obfuscator.obfuscate("");

    String stringConstant51 = Obfuscator.obfuscate("");

    String stringConstant52 = Obfuscator.obfuscate("");

    String stringConstant53 = Obfuscator.obfuscate("");

    String stringConstant54 = Obfuscator.obfuscate("");

    String stringConstant55 = Obfuscator.obfuscate("");

    String stringConstant56 = Obfuscator.obfuscate("");

    String stringConstant57 = Obfuscator.obfuscate("");

    String stringConstant58 = Obfuscator.obfuscate("");

}
