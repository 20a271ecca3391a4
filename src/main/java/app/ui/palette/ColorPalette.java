/*
 * Defines 210 long constants, each the result of passing one ARGB literal to F_2.c, and nothing
 * else; the class has no methods and, being abstract, cannot be created with new. Because every
 * initializer is a method call, none of these fields is a compile-time constant, so other classes
 * read them at run time rather than inlining them. The first access to any field runs all 210
 * calls once, in declaration order, during class initialization. Many literals recur, and several
 * runs of fields repeat an earlier run argument for argument, so each copy must be edited on its
 * own.
 */
package app.ui.palette;

import app.graphics.F_2;

/**
 * Color constants, each built from an ARGB value.
 */
public abstract class ColorPalette
{

	/**
	 * Fields 1 to 16 form four groups of four; in each group the second argument is 4294967295L,
	 * and the first two groups share their fourth argument, 4278198304L.
	 */
	public static final long paletteColor1 = F_2.c(4278217322L);
	public static final long paletteColor2 = F_2.c(4294967295L);
	public static final long paletteColor3 = F_2.c(4288475632L);
	public static final long paletteColor4 = F_2.c(4278198304L);
	/**
	 * This group mirrors fields 1 to 4 except for its first argument and a third argument one
	 * greater than that of paletteColor3 (4288475633L against 4288475632L).
	 */
	public static final long paletteColor5 = F_2.c(4278217067L);
	public static final long paletteColor6 = F_2.c(4294967295L);
	public static final long paletteColor7 = F_2.c(4288475633L);
	public static final long paletteColor8 = F_2.c(4278198304L);
	public static final long paletteColor9 = F_2.c(4281884815L);
	public static final long paletteColor10 = F_2.c(4294967295L);
	/**
	 * The literal 4292011263L here is passed again by paletteColor117.
	 */
	public static final long paletteColor11 = F_2.c(4292011263L);
	public static final long paletteColor12 = F_2.c(4278197304L);
	public static final long paletteColor13 = F_2.c(4287646275L);
	public static final long paletteColor14 = F_2.c(4294967295L);
	/**
	 * The literal 4294957782L is passed again by paletteColor121.
	 */
	public static final long paletteColor15 = F_2.c(4294957782L);
	public static final long paletteColor16 = F_2.c(4282059015L);
	/**
	 * Fields 17 to 21 pass two pairs that differ by one (4294245370L and 4294245369L, then
	 * 4279639325L and 4279639324L); fields 52 to 56 repeat these five arguments exactly, and
	 * fields 87, 88, 89 and 91 repeat four of them.
	 */
	public static final long paletteColor17 = F_2.c(4294245370L);
	public static final long paletteColor18 = F_2.c(4279639325L);
	public static final long paletteColor19 = F_2.c(4294245369L);
	public static final long paletteColor20 = F_2.c(4279639324L);
	public static final long paletteColor21 = F_2.c(4292535780L);
	public static final long paletteColor22 = F_2.c(4282337608L);
	public static final long paletteColor23 = F_2.c(4285495673L);
	/**
	 * The literal 4290693576L is passed again by paletteColor127.
	 */
	public static final long paletteColor24 = F_2.c(4290693576L);
	/**
	 * Fields 25 to 35 are repeated argument for argument by fields 60 to 70, and fields 95 to 105
	 * match them everywhere except paletteColor97 and paletteColor98.
	 */
	public static final long paletteColor25 = F_2.c(4278190080L);
	public static final long paletteColor26 = F_2.c(4281020977L);
	public static final long paletteColor27 = F_2.c(4293718768L);
	public static final long paletteColor28 = F_2.c(4286633428L);
	public static final long paletteColor29 = F_2.c(4292205529L);
	public static final long paletteColor30 = F_2.c(4294245369L);
	public static final long paletteColor31 = F_2.c(4294967295L);
	/**
	 * The arguments of fields 32 to 35 decrease in order: 4293916147L, 4293521389L, 4293126632L,
	 * 4292732130L.
	 */
	public static final long paletteColor32 = F_2.c(4293916147L);
	public static final long paletteColor33 = F_2.c(4293521389L);
	public static final long paletteColor34 = F_2.c(4293126632L);
	public static final long paletteColor35 = F_2.c(4292732130L);
	/**
	 * From paletteColor37 to paletteColor51 every odd-numbered field passes 4294967295L,
	 * interleaved with the eight even-numbered fields from paletteColor36 to paletteColor50.
	 */
	public static final long paletteColor36 = F_2.c(4278209355L);
	public static final long paletteColor37 = F_2.c(4294967295L);
	public static final long paletteColor38 = F_2.c(4280516993L);
	public static final long paletteColor39 = F_2.c(4294967295L);
	/**
	 * paletteColor40 passes one more than paletteColor36 (4278209356L against 4278209355L), and
	 * paletteColor42 one more than paletteColor38.
	 */
	public static final long paletteColor40 = F_2.c(4278209356L);
	public static final long paletteColor41 = F_2.c(4294967295L);
	public static final long paletteColor42 = F_2.c(4280516994L);
	public static final long paletteColor43 = F_2.c(4294967295L);
	public static final long paletteColor44 = F_2.c(4279714929L);
	public static final long paletteColor45 = F_2.c(4294967295L);
	public static final long paletteColor46 = F_2.c(4283463590L);
	public static final long paletteColor47 = F_2.c(4294967295L);
	public static final long paletteColor48 = F_2.c(4285411370L);
	public static final long paletteColor49 = F_2.c(4294967295L);
	public static final long paletteColor50 = F_2.c(4289355864L);
	public static final long paletteColor51 = F_2.c(4294967295L);
	public static final long paletteColor52 = F_2.c(4294245370L);
	public static final long paletteColor53 = F_2.c(4279639325L);
	public static final long paletteColor54 = F_2.c(4294245369L);
	public static final long paletteColor55 = F_2.c(4279639324L);
	public static final long paletteColor56 = F_2.c(4292535780L);
	/**
	 * The argument of paletteColor57, 4282074436L, is passed again by both paletteColor93 and
	 * paletteColor94.
	 */
	public static final long paletteColor57 = F_2.c(4282074436L);
	public static final long paletteColor58 = F_2.c(4283916641L);
	public static final long paletteColor59 = F_2.c(4285758844L);
	/**
	 * Start of the copy of fields 25 to 35; each field carries its own literal, so changing one
	 * run leaves the other as it was.
	 */
	public static final long paletteColor60 = F_2.c(4278190080L);
	public static final long paletteColor61 = F_2.c(4281020977L);
	public static final long paletteColor62 = F_2.c(4293718768L);
	public static final long paletteColor63 = F_2.c(4286633428L);
	public static final long paletteColor64 = F_2.c(4292205529L);
	public static final long paletteColor65 = F_2.c(4294245369L);
	public static final long paletteColor66 = F_2.c(4294967295L);
	public static final long paletteColor67 = F_2.c(4293916147L);
	public static final long paletteColor68 = F_2.c(4293521389L);
	public static final long paletteColor69 = F_2.c(4293126632L);
	public static final long paletteColor70 = F_2.c(4292732130L);
	/**
	 * Fields 71 to 86 interleave like fields 36 to 51, with 4294967295L at every even-numbered
	 * field from paletteColor72 to paletteColor86.
	 */
	public static final long paletteColor71 = F_2.c(4278200103L);
	public static final long paletteColor72 = F_2.c(4294967295L);
	/**
	 * paletteColor73, 77, 81 and 85 reuse the arguments of paletteColor36, 40, 44 and 48.
	 */
	public static final long paletteColor73 = F_2.c(4278209355L);
	public static final long paletteColor74 = F_2.c(4294967295L);
	public static final long paletteColor75 = F_2.c(4278200104L);
	public static final long paletteColor76 = F_2.c(4294967295L);
	public static final long paletteColor77 = F_2.c(4278209356L);
	public static final long paletteColor78 = F_2.c(4294967295L);
	public static final long paletteColor79 = F_2.c(4278199107L);
	public static final long paletteColor80 = F_2.c(4294967295L);
	public static final long paletteColor81 = F_2.c(4279714929L);
	public static final long paletteColor82 = F_2.c(4294967295L);
	public static final long paletteColor83 = F_2.c(4282650636L);
	public static final long paletteColor84 = F_2.c(4294967295L);
	public static final long paletteColor85 = F_2.c(4285411370L);
	public static final long paletteColor86 = F_2.c(4294967295L);
	public static final long paletteColor87 = F_2.c(4294245370L);
	public static final long paletteColor88 = F_2.c(4279639325L);
	public static final long paletteColor89 = F_2.c(4294245369L);
	/**
	 * Where the runs at fields 17 to 21 and 52 to 56 pass 4279639324L in this position,
	 * paletteColor90 passes 4278190080L.
	 */
	public static final long paletteColor90 = F_2.c(4278190080L);
	public static final long paletteColor91 = F_2.c(4292535780L);
	public static final long paletteColor92 = F_2.c(4280034853L);
	public static final long paletteColor93 = F_2.c(4282074436L);
	public static final long paletteColor94 = F_2.c(4282074436L);
	public static final long paletteColor95 = F_2.c(4278190080L);
	public static final long paletteColor96 = F_2.c(4281020977L);
	/**
	 * These two are the only places where fields 95 to 105 differ from fields 25 to 35.
	 */
	public static final long paletteColor97 = F_2.c(4294967295L);
	public static final long paletteColor98 = F_2.c(4289133562L);
	public static final long paletteColor99 = F_2.c(4292205529L);
	public static final long paletteColor100 = F_2.c(4294245369L);
	public static final long paletteColor101 = F_2.c(4294967295L);
	public static final long paletteColor102 = F_2.c(4293916147L);
	public static final long paletteColor103 = F_2.c(4293521389L);
	public static final long paletteColor104 = F_2.c(4293126632L);
	public static final long paletteColor105 = F_2.c(4292732130L);
	/**
	 * paletteColor106 repeats the argument of paletteColor28 and paletteColor63.
	 */
	public static final long paletteColor106 = F_2.c(4286633428L);
	/**
	 * Fields 107 to 114 form two groups of four with the same first argument, 4278204215L; the
	 * second and third arguments of the second group are each one greater than in the first, and
	 * the third arguments equal those of paletteColor3 and paletteColor7.
	 */
	public static final long paletteColor107 = F_2.c(4278204215L);
	public static final long paletteColor108 = F_2.c(4278210383L);
	public static final long paletteColor109 = F_2.c(4288475632L);
	public static final long paletteColor110 = F_2.c(4286633173L);
	public static final long paletteColor111 = F_2.c(4278204215L);
	public static final long paletteColor112 = F_2.c(4278210384L);
	public static final long paletteColor113 = F_2.c(4288475633L);
	public static final long paletteColor114 = F_2.c(4288858622L);
	public static final long paletteColor115 = F_2.c(4278202970L);
	public static final long paletteColor116 = F_2.c(4280109173L);
	public static final long paletteColor117 = F_2.c(4292011263L);
	public static final long paletteColor118 = F_2.c(4294948011L);
	public static final long paletteColor119 = F_2.c(4283833881L);
	public static final long paletteColor120 = F_2.c(4285739821L);
	public static final long paletteColor121 = F_2.c(4294957782L);
	/**
	 * Fields 122 to 125 alternate 4279112980L with 4292732131L and then 4292732130L; fields 157 to
	 * 159 and 192 to 194 repeat the first three of these.
	 */
	public static final long paletteColor122 = F_2.c(4279112980L);
	public static final long paletteColor123 = F_2.c(4292732131L);
	public static final long paletteColor124 = F_2.c(4279112980L);
	public static final long paletteColor125 = F_2.c(4292732130L);
	/**
	 * paletteColor126 and paletteColor129 share 4282337608L, which paletteColor22, paletteColor161
	 * and paletteColor196 also pass.
	 */
	public static final long paletteColor126 = F_2.c(4282337608L);
	public static final long paletteColor127 = F_2.c(4290693576L);
	public static final long paletteColor128 = F_2.c(4287140754L);
	public static final long paletteColor129 = F_2.c(4282337608L);
	public static final long paletteColor130 = F_2.c(4278190080L);
	public static final long paletteColor131 = F_2.c(4292732130L);
	public static final long paletteColor132 = F_2.c(4281020977L);
	/**
	 * paletteColor133 passes the same argument as paletteColor1.
	 */
	public static final long paletteColor133 = F_2.c(4278217322L);
	/**
	 * Fields 134 to 140 open a run of seven arguments that fields 169 to 175 and fields 204 to 210
	 * repeat in the same order, so a change meant for all three runs has to be made in each.
	 */
	public static final long paletteColor134 = F_2.c(4279112980L);
	public static final long paletteColor135 = F_2.c(4281612857L);
	public static final long paletteColor136 = F_2.c(4278783759L);
	public static final long paletteColor137 = F_2.c(4279639324L);
	public static final long paletteColor138 = F_2.c(4279902496L);
	public static final long paletteColor139 = F_2.c(4280625962L);
	public static final long paletteColor140 = F_2.c(4281284149L);
	/**
	 * Fields 141 to 156 form four groups of four, each ending with 4278190080L; in the second
	 * group the first and third arguments are one greater than in the first group, while the
	 * second argument is the same.
	 */
	public static final long paletteColor141 = F_2.c(4286896600L);
	public static final long paletteColor142 = F_2.c(4278196762L);
	public static final long paletteColor143 = F_2.c(4282883741L);
	public static final long paletteColor144 = F_2.c(4278190080L);
	public static final long paletteColor145 = F_2.c(4286896601L);
	public static final long paletteColor146 = F_2.c(4278196762L);
	public static final long paletteColor147 = F_2.c(4282883742L);
	public static final long paletteColor148 = F_2.c(4278190080L);
	public static final long paletteColor149 = F_2.c(4289318399L);
	public static final long paletteColor150 = F_2.c(4278196015L);
	public static final long paletteColor151 = F_2.c(4285305797L);
	public static final long paletteColor152 = F_2.c(4278190080L);
	public static final long paletteColor153 = F_2.c(4294949553L);
	public static final long paletteColor154 = F_2.c(4281533444L);
	public static final long paletteColor155 = F_2.c(4291591026L);
	public static final long paletteColor156 = F_2.c(4278190080L);
	public static final long paletteColor157 = F_2.c(4279112980L);
	public static final long paletteColor158 = F_2.c(4292732131L);
	public static final long paletteColor159 = F_2.c(4279112980L);
	public static final long paletteColor160 = F_2.c(4294376698L);
	public static final long paletteColor161 = F_2.c(4282337608L);
	public static final long paletteColor162 = F_2.c(4290956748L);
	public static final long paletteColor163 = F_2.c(4288390564L);
	public static final long paletteColor164 = F_2.c(4286285189L);
	public static final long paletteColor165 = F_2.c(4278190080L);
	public static final long paletteColor166 = F_2.c(4292732130L);
	public static final long paletteColor167 = F_2.c(4280625962L);
	public static final long paletteColor168 = F_2.c(4278210897L);
	/**
	 * Second copy of the seven-argument run that begins at paletteColor134.
	 */
	public static final long paletteColor169 = F_2.c(4279112980L);
	public static final long paletteColor170 = F_2.c(4281612857L);
	public static final long paletteColor171 = F_2.c(4278783759L);
	public static final long paletteColor172 = F_2.c(4279639324L);
	public static final long paletteColor173 = F_2.c(4279902496L);
	public static final long paletteColor174 = F_2.c(4280625962L);
	public static final long paletteColor175 = F_2.c(4281284149L);
	/**
	 * From paletteColor177 to paletteColor191 every odd-numbered field passes 4278190080L;
	 * paletteColor178, 182, 186 and 190 reuse the first arguments of the groups at
	 * paletteColor141, 145, 149 and 153.
	 */
	public static final long paletteColor176 = F_2.c(4293591038L);
	public static final long paletteColor177 = F_2.c(4278190080L);
	public static final long paletteColor178 = F_2.c(4286896600L);
	public static final long paletteColor179 = F_2.c(4278190080L);
	public static final long paletteColor180 = F_2.c(4293525502L);
	public static final long paletteColor181 = F_2.c(4278190080L);
	public static final long paletteColor182 = F_2.c(4286896601L);
	public static final long paletteColor183 = F_2.c(4278190080L);
	public static final long paletteColor184 = F_2.c(4294638335L);
	public static final long paletteColor185 = F_2.c(4278190080L);
	public static final long paletteColor186 = F_2.c(4289318399L);
	public static final long paletteColor187 = F_2.c(4278190080L);
	public static final long paletteColor188 = F_2.c(4294965753L);
	public static final long paletteColor189 = F_2.c(4278190080L);
	public static final long paletteColor190 = F_2.c(4294949553L);
	public static final long paletteColor191 = F_2.c(4278190080L);
	public static final long paletteColor192 = F_2.c(4279112980L);
	public static final long paletteColor193 = F_2.c(4292732131L);
	public static final long paletteColor194 = F_2.c(4279112980L);
	/**
	 * Fields 195 to 203 share only their second, sixth and seventh arguments with fields 160 to
	 * 168; paletteColor198 and paletteColor199 both pass 4290956748L, as paletteColor162 does.
	 */
	public static final long paletteColor195 = F_2.c(4294967295L);
	public static final long paletteColor196 = F_2.c(4282337608L);
	public static final long paletteColor197 = F_2.c(4294180348L);
	public static final long paletteColor198 = F_2.c(4290956748L);
	public static final long paletteColor199 = F_2.c(4290956748L);
	public static final long paletteColor200 = F_2.c(4278190080L);
	public static final long paletteColor201 = F_2.c(4292732130L);
	public static final long paletteColor202 = F_2.c(4278190080L);
	public static final long paletteColor203 = F_2.c(4278202416L);
	/**
	 * Third copy of the seven-argument run, ending the class.
	 */
	public static final long paletteColor204 = F_2.c(4279112980L);
	public static final long paletteColor205 = F_2.c(4281612857L);
	public static final long paletteColor206 = F_2.c(4278783759L);
	public static final long paletteColor207 = F_2.c(4279639324L);
	public static final long paletteColor208 = F_2.c(4279902496L);
	public static final long paletteColor209 = F_2.c(4280625962L);
	public static final long paletteColor210 = F_2.c(4281284149L);
}
