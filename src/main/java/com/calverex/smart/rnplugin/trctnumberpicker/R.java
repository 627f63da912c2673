package com.calverex.smart.rnplugin.trctnumberpicker;

public final class R {
  private R() {}

  public static final class string {
    public static final int app_name = 0x7f130252;

    private string() {}
  }

  public static final class dimen {
    public static final int thing_dp_0 = 0x7f0707ea;
    public static final int thing_dp_0_5 = 0x7f0707eb;
    public static final int thing_dp_1 = 0x7f0707ec;

    public static final int thing_dp_10 = 0x7f0707ed;

    public static final int thing_dp_100 = 0x7f0707ee;

    public static final int thing_dp_100_minus = 0x7f0707ef;

    public static final int thing_dp_101 = 0x7f0707f0;

    public static final int thing_dp_102 = 0x7f0707f1;

    public static final int thing_dp_103 = 0x7f0707f2;

    public static final int thing_dp_104 = 0x7f0707f3;

    public static final int thing_dp_105 = 0x7f0707f4;

    public static final int thing_dp_106 = 0x7f0707f5;

    public static final int thing_dp_107 = 0x7f0707f6;

    public static final int thing_dp_108 = 0x7f0707f7;

    public static final int thing_dp_109 = 0x7f0707f8;

    public static final int thing_dp_10_minus = 0x7f0707f9;

    public static final int thing_dp_11 = 0x7f0707fa;

    public static final int thing_dp_110 = 0x7f0707fb;

    public static final int thing_dp_111 = 0x7f0707fc;

    public static final int thing_dp_112 = 0x7f0707fd;

    public static final int thing_dp_113 = 0x7f0707fe;

    public static final int thing_dp_114 = 0x7f0707ff;

    public static final int thing_dp_115 = 0x7f070800;

    public static final int thing_dp_116 = 0x7f070801;

    public static final int thing_dp_117 = 0x7f070802;

    public static final int thing_dp_118 = 0x7f070803;

    public static final int thing_dp_119 = 0x7f070804;

    public static final int thing_dp_11_minus = 0x7f070805;

    public static final int thing_dp_12 = 0x7f070806;

    public static final int thing_dp_120 = 0x7f070807;

    public static final int thing_dp_121 = 0x7f070808;

    public static final int thing_dp_122 = 0x7f070809;

    public static final int thing_dp_123 = 0x7f07080a;

    public static final int thing_dp_124 = 0x7f07080b;

    public static final int thing_dp_125 = 0x7f07080c;

    public static final int thing_dp_126 = 0x7f07080d;

    public static final int thing_dp_127 = 0x7f07080e;

    public static final int thing_dp_128 = 0x7f07080f;

    public static final int thing_dp_129 = 0x7f070810;

    public static final int thing_dp_12_minus = 0x7f070811;

    public static final int thing_dp_13 = 0x7f070812;

    public static final int thing_dp_130 = 0x7f070813;

    public static final int thing_dp_131 = 0x7f070814;

    public static final int thing_dp_132 = 0x7f070815;

    public static final int thing_dp_133 = 0x7f070816;

    public static final int thing_dp_134 = 0x7f070817;

    public static final int thing_dp_135 = 0x7f070818;

    public static final int thing_dp_136 = 0x7f070819;

    public static final int thing_dp_137 = 0x7f07081a;

    public static final int thing_dp_138 = 0x7f07081b;

    public static final int thing_dp_139 = 0x7f07081c;

    public static final int thing_dp_13_minus = 0x7f07081d;

    public static final int thing_dp_14 = 0x7f07081e;

    public static final int thing_dp_140 = 0x7f07081f;

    public static final int thing_dp_141 = 0x7f070820;

    public static final int thing_dp_142 = 0x7f070821;

    public static final int thing_dp_143 = 0x7f070822;

    public static final int thing_dp_144 = 0x7f070823;

    public static final int thing_dp_145 = 0x7f070824;

    public static final int thing_dp_146 = 0x7f070825;

    public static final int thing_dp_147 = 0x7f070826;

    public static final int thing_dp_148 = 0x7f070827;

    public static final int thing_dp_149 = 0x7f070828;

    public static final int thing_dp_14_minus = 0x7f070829;

    public static final int thing_dp_15 = 0x7f07082a;

    public static final int thing_dp_150 = 0x7f07082b;

    public static final int thing_dp_151 = 0x7f07082c;

    public static final int thing_dp_152 = 0x7f07082d;

    public static final int thing_dp_153 = 0x7f07082e;

    public static final int thing_dp_154 = 0x7f07082f;

    public static final int thing_dp_155 = 0x7f070830;

    public static final int thing_dp_156 = 0x7f070831;

    public static final int thing_dp_157 = 0x7f070832;

    public static final int thing_dp_158 = 0x7f070833;

    public static final int thing_dp_159 = 0x7f070834;

    public static final int thing_dp_15_minus = 0x7f070835;

    public static final int thing_dp_16 = 0x7f070836;

    public static final int thing_dp_160 = 0x7f070837;

    public static final int thing_dp_161 = 0x7f070838;

    public static final int thing_dp_162 = 0x7f070839;

    public static final int thing_dp_163 = 0x7f07083a;

    public static final int thing_dp_164 = 0x7f07083b;

    public static final int thing_dp_165 = 0x7f07083c;

    public static final int thing_dp_166 = 0x7f07083d;

    public static final int thing_dp_167 = 0x7f07083e;

    public static final int thing_dp_168 = 0x7f07083f;

    public static final int thing_dp_169 = 0x7f070840;

    public static final int thing_dp_16_minus = 0x7f070841;

    public static final int thing_dp_17 = 0x7f070842;

    public static final int thing_dp_170 = 0x7f070843;

    public static final int thing_dp_171 = 0x7f070844;

    public static final int thing_dp_172 = 0x7f070845;

    public static final int thing_dp_173 = 0x7f070846;

    public static final int thing_dp_174 = 0x7f070847;

    public static final int thing_dp_175 = 0x7f070848;

    public static final int thing_dp_176 = 0x7f070849;

    public static final int thing_dp_177 = 0x7f07084a;

    public static final int thing_dp_178 = 0x7f07084b;

    public static final int thing_dp_179 = 0x7f07084c;

    public static final int thing_dp_17_minus = 0x7f07084d;

    public static final int thing_dp_18 = 0x7f07084e;

    public static final int thing_dp_180 = 0x7f07084f;

    public static final int thing_dp_181 = 0x7f070850;

    public static final int thing_dp_182 = 0x7f070851;

    public static final int thing_dp_183 = 0x7f070852;

    public static final int thing_dp_184 = 0x7f070853;

    public static final int thing_dp_185 = 0x7f070854;

    public static final int thing_dp_186 = 0x7f070855;

    public static final int thing_dp_187 = 0x7f070856;

    public static final int thing_dp_188 = 0x7f070857;

    public static final int thing_dp_189 = 0x7f070858;

    public static final int thing_dp_18_minus = 0x7f070859;

    public static final int thing_dp_19 = 0x7f07085a;

    public static final int thing_dp_190 = 0x7f07085b;

    public static final int thing_dp_191 = 0x7f07085c;

    public static final int thing_dp_192 = 0x7f07085d;

    public static final int thing_dp_193 = 0x7f07085e;

    public static final int thing_dp_194 = 0x7f07085f;

    public static final int thing_dp_195 = 0x7f070860;

    public static final int thing_dp_196 = 0x7f070861;

    public static final int thing_dp_197 = 0x7f070862;

    public static final int thing_dp_198 = 0x7f070863;

    public static final int thing_dp_199 = 0x7f070864;

    public static final int thing_dp_19_minus = 0x7f070865;

    public static final int thing_dp_1_minus = 0x7f070866;

    public static final int thing_dp_2 = 0x7f070867;

    public static final int thing_dp_20 = 0x7f070868;

    public static final int thing_dp_200 = 0x7f070869;

    public static final int thing_dp_201 = 0x7f07086a;

    public static final int thing_dp_202 = 0x7f07086b;

    public static final int thing_dp_203 = 0x7f07086c;

    public static final int thing_dp_204 = 0x7f07086d;

    public static final int thing_dp_205 = 0x7f07086e;

    public static final int thing_dp_206 = 0x7f07086f;

    public static final int thing_dp_207 = 0x7f070870;

    public static final int thing_dp_208 = 0x7f070871;

    public static final int thing_dp_209 = 0x7f070872;

    public static final int thing_dp_20_minus = 0x7f070873;

    public static final int thing_dp_21 = 0x7f070874;

    public static final int thing_dp_210 = 0x7f070875;

    public static final int thing_dp_211 = 0x7f070876;

    public static final int thing_dp_212 = 0x7f070877;

    public static final int thing_dp_213 = 0x7f070878;

    public static final int thing_dp_214 = 0x7f070879;

    public static final int thing_dp_215 = 0x7f07087a;

    public static final int thing_dp_216 = 0x7f07087b;

    public static final int thing_dp_217 = 0x7f07087c;

    public static final int thing_dp_218 = 0x7f07087d;

    public static final int thing_dp_219 = 0x7f07087e;

    public static final int thing_dp_21_minus = 0x7f07087f;

    public static final int thing_dp_22 = 0x7f070880;

    public static final int thing_dp_220 = 0x7f070881;

    public static final int thing_dp_221 = 0x7f070882;

    public static final int thing_dp_222 = 0x7f070883;

    public static final int thing_dp_223 = 0x7f070884;

    public static final int thing_dp_224 = 0x7f070885;

    public static final int thing_dp_225 = 0x7f070886;

    public static final int thing_dp_226 = 0x7f070887;

    public static final int thing_dp_227 = 0x7f070888;

    public static final int thing_dp_228 = 0x7f070889;

    public static final int thing_dp_229 = 0x7f07088a;

    public static final int thing_dp_22_minus = 0x7f07088b;

    public static final int thing_dp_23 = 0x7f07088c;

    public static final int thing_dp_230 = 0x7f07088d;

    public static final int thing_dp_231 = 0x7f07088e;

    public static final int thing_dp_232 = 0x7f07088f;

    public static final int thing_dp_233 = 0x7f070890;

    public static final int thing_dp_234 = 0x7f070891;

    public static final int thing_dp_235 = 0x7f070892;

    public static final int thing_dp_236 = 0x7f070893;

    public static final int thing_dp_237 = 0x7f070894;

    public static final int thing_dp_238 = 0x7f070895;

    public static final int thing_dp_239 = 0x7f070896;

    public static final int thing_dp_23_minus = 0x7f070897;

    public static final int thing_dp_24 = 0x7f070898;

    public static final int thing_dp_240 = 0x7f070899;

    public static final int thing_dp_241 = 0x7f07089a;

    public static final int thing_dp_242 = 0x7f07089b;

    public static final int thing_dp_243 = 0x7f07089c;

    public static final int thing_dp_244 = 0x7f07089d;

    public static final int thing_dp_245 = 0x7f07089e;

    public static final int thing_dp_246 = 0x7f07089f;

    public static final int thing_dp_247 = 0x7f0708a0;

    public static final int thing_dp_248 = 0x7f0708a1;

    public static final int thing_dp_249 = 0x7f0708a2;

    public static final int thing_dp_24_minus = 0x7f0708a3;

    public static final int thing_dp_25 = 0x7f0708a4;

    public static final int thing_dp_250 = 0x7f0708a5;

    public static final int thing_dp_251 = 0x7f0708a6;

    public static final int thing_dp_252 = 0x7f0708a7;

    public static final int thing_dp_253 = 0x7f0708a8;

    public static final int thing_dp_254 = 0x7f0708a9;

    public static final int thing_dp_255 = 0x7f0708aa;

    public static final int thing_dp_256 = 0x7f0708ab;

    public static final int thing_dp_257 = 0x7f0708ac;

    public static final int thing_dp_258 = 0x7f0708ad;

    public static final int thing_dp_259 = 0x7f0708ae;

    public static final int thing_dp_25_minus = 0x7f0708af;

    public static final int thing_dp_26 = 0x7f0708b0;

    public static final int thing_dp_260 = 0x7f0708b1;

    public static final int thing_dp_261 = 0x7f0708b2;

    public static final int thing_dp_262 = 0x7f0708b3;

    public static final int thing_dp_263 = 0x7f0708b4;

    public static final int thing_dp_264 = 0x7f0708b5;

    public static final int thing_dp_265 = 0x7f0708b6;

    public static final int thing_dp_266 = 0x7f0708b7;

    public static final int thing_dp_267 = 0x7f0708b8;

    public static final int thing_dp_268 = 0x7f0708b9;

    public static final int thing_dp_269 = 0x7f0708ba;

    public static final int thing_dp_26_minus = 0x7f0708bb;

    public static final int thing_dp_27 = 0x7f0708bc;

    public static final int thing_dp_270 = 0x7f0708bd;

    public static final int thing_dp_271 = 0x7f0708be;

    public static final int thing_dp_272 = 0x7f0708bf;

    public static final int thing_dp_273 = 0x7f0708c0;

    public static final int thing_dp_274 = 0x7f0708c1;

    public static final int thing_dp_275 = 0x7f0708c2;

    public static final int thing_dp_276 = 0x7f0708c3;

    public static final int thing_dp_277 = 0x7f0708c4;

    public static final int thing_dp_278 = 0x7f0708c5;

    public static final int thing_dp_279 = 0x7f0708c6;

    public static final int thing_dp_27_minus = 0x7f0708c7;

    public static final int thing_dp_28 = 0x7f0708c8;

    public static final int thing_dp_280 = 0x7f0708c9;

    public static final int thing_dp_281 = 0x7f0708ca;

    public static final int thing_dp_282 = 0x7f0708cb;

    public static final int thing_dp_283 = 0x7f0708cc;

    public static final int thing_dp_284 = 0x7f0708cd;

    public static final int thing_dp_285 = 0x7f0708ce;

    public static final int thing_dp_286 = 0x7f0708cf;

    public static final int thing_dp_287 = 0x7f0708d0;

    public static final int thing_dp_288 = 0x7f0708d1;

    public static final int thing_dp_289 = 0x7f0708d2;

    public static final int thing_dp_28_minus = 0x7f0708d3;

    public static final int thing_dp_29 = 0x7f0708d4;

    public static final int thing_dp_290 = 0x7f0708d5;

    public static final int thing_dp_291 = 0x7f0708d6;

    public static final int thing_dp_292 = 0x7f0708d7;

    public static final int thing_dp_293 = 0x7f0708d8;

    public static final int thing_dp_294 = 0x7f0708d9;

    public static final int thing_dp_295 = 0x7f0708da;

    public static final int thing_dp_296 = 0x7f0708db;

    public static final int thing_dp_297 = 0x7f0708dc;

    public static final int thing_dp_298 = 0x7f0708dd;

    public static final int thing_dp_299 = 0x7f0708de;

    public static final int thing_dp_29_minus = 0x7f0708df;

    public static final int thing_dp_2_minus = 0x7f0708e0;

    public static final int thing_dp_3 = 0x7f0708e1;

    public static final int thing_dp_30 = 0x7f0708e2;

    public static final int thing_dp_300 = 0x7f0708e3;

    public static final int thing_dp_301 = 0x7f0708e4;

    public static final int thing_dp_302 = 0x7f0708e5;

    public static final int thing_dp_303 = 0x7f0708e6;

    public static final int thing_dp_304 = 0x7f0708e7;

    public static final int thing_dp_305 = 0x7f0708e8;

    public static final int thing_dp_306 = 0x7f0708e9;

    public static final int thing_dp_307 = 0x7f0708ea;

    public static final int thing_dp_308 = 0x7f0708eb;

    public static final int thing_dp_309 = 0x7f0708ec;

    public static final int thing_dp_30_minus = 0x7f0708ed;

    public static final int thing_dp_31 = 0x7f0708ee;

    public static final int thing_dp_310 = 0x7f0708ef;

    public static final int thing_dp_311 = 0x7f0708f0;

    public static final int thing_dp_312 = 0x7f0708f1;

    public static final int thing_dp_313 = 0x7f0708f2;

    public static final int thing_dp_314 = 0x7f0708f3;

    public static final int thing_dp_315 = 0x7f0708f4;

    public static final int thing_dp_316 = 0x7f0708f5;

    public static final int thing_dp_317 = 0x7f0708f6;

    public static final int thing_dp_318 = 0x7f0708f7;

    public static final int thing_dp_319 = 0x7f0708f8;

    public static final int thing_dp_31_minus = 0x7f0708f9;

    public static final int thing_dp_32 = 0x7f0708fa;

    public static final int thing_dp_320 = 0x7f0708fb;

    public static final int thing_dp_321 = 0x7f0708fc;

    public static final int thing_dp_322 = 0x7f0708fd;

    public static final int thing_dp_323 = 0x7f0708fe;

    public static final int thing_dp_324 = 0x7f0708ff;

    public static final int thing_dp_325 = 0x7f070900;

    public static final int thing_dp_326 = 0x7f070901;

    public static final int thing_dp_327 = 0x7f070902;

    public static final int thing_dp_328 = 0x7f070903;

    public static final int thing_dp_329 = 0x7f070904;

    public static final int thing_dp_32_minus = 0x7f070905;

    public static final int thing_dp_33 = 0x7f070906;

    public static final int thing_dp_330 = 0x7f070907;

    public static final int thing_dp_331 = 0x7f070908;

    public static final int thing_dp_332 = 0x7f070909;

    public static final int thing_dp_333 = 0x7f07090a;

    public static final int thing_dp_334 = 0x7f07090b;

    public static final int thing_dp_335 = 0x7f07090c;

    public static final int thing_dp_336 = 0x7f07090d;

    public static final int thing_dp_337 = 0x7f07090e;

    public static final int thing_dp_338 = 0x7f07090f;

    public static final int thing_dp_339 = 0x7f070910;

    public static final int thing_dp_33_minus = 0x7f070911;

    public static final int thing_dp_34 = 0x7f070912;

    public static final int thing_dp_340 = 0x7f070913;

    public static final int thing_dp_341 = 0x7f070914;

    public static final int thing_dp_342 = 0x7f070915;

    public static final int thing_dp_343 = 0x7f070916;

    public static final int thing_dp_344 = 0x7f070917;

    public static final int thing_dp_345 = 0x7f070918;

    public static final int thing_dp_346 = 0x7f070919;

    public static final int thing_dp_347 = 0x7f07091a;

    public static final int thing_dp_348 = 0x7f07091b;

    public static final int thing_dp_349 = 0x7f07091c;

    public static final int thing_dp_34_minus = 0x7f07091d;

    public static final int thing_dp_35 = 0x7f07091e;

    public static final int thing_dp_350 = 0x7f07091f;

    public static final int thing_dp_351 = 0x7f070920;

    public static final int thing_dp_352 = 0x7f070921;

    public static final int thing_dp_353 = 0x7f070922;

    public static final int thing_dp_354 = 0x7f070923;

    public static final int thing_dp_355 = 0x7f070924;

    public static final int thing_dp_356 = 0x7f070925;

    public static final int thing_dp_357 = 0x7f070926;

    public static final int thing_dp_358 = 0x7f070927;

    public static final int thing_dp_359 = 0x7f070928;

    public static final int thing_dp_35_minus = 0x7f070929;

    public static final int thing_dp_36 = 0x7f07092a;

    public static final int thing_dp_360 = 0x7f07092b;

    public static final int thing_dp_361 = 0x7f07092c;

    public static final int thing_dp_362 = 0x7f07092d;

    public static final int thing_dp_363 = 0x7f07092e;

    public static final int thing_dp_364 = 0x7f07092f;

    public static final int thing_dp_365 = 0x7f070930;

    public static final int thing_dp_366 = 0x7f070931;

    public static final int thing_dp_367 = 0x7f070932;

    public static final int thing_dp_368 = 0x7f070933;

    public static final int thing_dp_369 = 0x7f070934;

    public static final int thing_dp_36_minus = 0x7f070935;

    public static final int thing_dp_37 = 0x7f070936;

    public static final int thing_dp_370 = 0x7f070937;

    public static final int thing_dp_371 = 0x7f070938;

    public static final int thing_dp_372 = 0x7f070939;

    public static final int thing_dp_373 = 0x7f07093a;

    public static final int thing_dp_374 = 0x7f07093b;

    public static final int thing_dp_375 = 0x7f07093c;

    public static final int thing_dp_376 = 0x7f07093d;

    public static final int thing_dp_377 = 0x7f07093e;

    public static final int thing_dp_378 = 0x7f07093f;

    public static final int thing_dp_379 = 0x7f070940;

    public static final int thing_dp_37_minus = 0x7f070941;

    public static final int thing_dp_38 = 0x7f070942;

    public static final int thing_dp_380 = 0x7f070943;

    public static final int thing_dp_381 = 0x7f070944;

    public static final int thing_dp_382 = 0x7f070945;

    public static final int thing_dp_383 = 0x7f070946;

    public static final int thing_dp_384 = 0x7f070947;

    public static final int thing_dp_385 = 0x7f070948;

    public static final int thing_dp_386 = 0x7f070949;

    public static final int thing_dp_387 = 0x7f07094a;

    public static final int thing_dp_388 = 0x7f07094b;

    public static final int thing_dp_389 = 0x7f07094c;

    public static final int thing_dp_38_minus = 0x7f07094d;

    public static final int thing_dp_39 = 0x7f07094e;

    public static final int thing_dp_390 = 0x7f07094f;

    public static final int thing_dp_391 = 0x7f070950;

    public static final int thing_dp_392 = 0x7f070951;

    public static final int thing_dp_393 = 0x7f070952;

    public static final int thing_dp_394 = 0x7f070953;

    public static final int thing_dp_395 = 0x7f070954;

    public static final int thing_dp_396 = 0x7f070955;

    public static final int thing_dp_397 = 0x7f070956;

    public static final int thing_dp_398 = 0x7f070957;

    public static final int thing_dp_399 = 0x7f070958;

    public static final int thing_dp_39_minus = 0x7f070959;

    public static final int thing_dp_3_minus = 0x7f07095a;

    public static final int thing_dp_4 = 0x7f07095b;

    public static final int thing_dp_40 = 0x7f07095c;

    public static final int thing_dp_400 = 0x7f07095d;

    public static final int thing_dp_401 = 0x7f07095e;

    public static final int thing_dp_402 = 0x7f07095f;

    public static final int thing_dp_403 = 0x7f070960;

    public static final int thing_dp_404 = 0x7f070961;

    public static final int thing_dp_405 = 0x7f070962;

    public static final int thing_dp_406 = 0x7f070963;

    public static final int thing_dp_407 = 0x7f070964;

    public static final int thing_dp_408 = 0x7f070965;

    public static final int thing_dp_409 = 0x7f070966;

    public static final int thing_dp_40_minus = 0x7f070967;

    public static final int thing_dp_41 = 0x7f070968;

    public static final int thing_dp_410 = 0x7f070969;

    public static final int thing_dp_411 = 0x7f07096a;

    public static final int thing_dp_412 = 0x7f07096b;

    public static final int thing_dp_413 = 0x7f07096c;

    public static final int thing_dp_414 = 0x7f07096d;

    public static final int thing_dp_415 = 0x7f07096e;

    public static final int thing_dp_416 = 0x7f07096f;

    public static final int thing_dp_417 = 0x7f070970;

    public static final int thing_dp_418 = 0x7f070971;

    public static final int thing_dp_419 = 0x7f070972;

    public static final int thing_dp_41_minus = 0x7f070973;

    public static final int thing_dp_42 = 0x7f070974;

    public static final int thing_dp_420 = 0x7f070975;

    public static final int thing_dp_421 = 0x7f070976;

    public static final int thing_dp_422 = 0x7f070977;

    public static final int thing_dp_423 = 0x7f070978;

    public static final int thing_dp_424 = 0x7f070979;

    public static final int thing_dp_425 = 0x7f07097a;

    public static final int thing_dp_426 = 0x7f07097b;

    public static final int thing_dp_427 = 0x7f07097c;

    public static final int thing_dp_428 = 0x7f07097d;

    public static final int thing_dp_429 = 0x7f07097e;

    public static final int thing_dp_42_minus = 0x7f07097f;

    public static final int thing_dp_43 = 0x7f070980;

    public static final int thing_dp_430 = 0x7f070981;

    public static final int thing_dp_431 = 0x7f070982;

    public static final int thing_dp_432 = 0x7f070983;

    public static final int thing_dp_433 = 0x7f070984;

    public static final int thing_dp_434 = 0x7f070985;

    public static final int thing_dp_435 = 0x7f070986;

    public static final int thing_dp_436 = 0x7f070987;

    public static final int thing_dp_437 = 0x7f070988;

    public static final int thing_dp_438 = 0x7f070989;

    public static final int thing_dp_439 = 0x7f07098a;

    public static final int thing_dp_43_minus = 0x7f07098b;

    public static final int thing_dp_44 = 0x7f07098c;

    public static final int thing_dp_440 = 0x7f07098d;

    public static final int thing_dp_441 = 0x7f07098e;

    public static final int thing_dp_442 = 0x7f07098f;

    public static final int thing_dp_443 = 0x7f070990;

    public static final int thing_dp_444 = 0x7f070991;

    public static final int thing_dp_445 = 0x7f070992;

    public static final int thing_dp_446 = 0x7f070993;

    public static final int thing_dp_447 = 0x7f070994;

    public static final int thing_dp_448 = 0x7f070995;

    public static final int thing_dp_449 = 0x7f070996;

    public static final int thing_dp_44_minus = 0x7f070997;

    public static final int thing_dp_45 = 0x7f070998;

    public static final int thing_dp_450 = 0x7f070999;

    public static final int thing_dp_451 = 0x7f07099a;

    public static final int thing_dp_452 = 0x7f07099b;

    public static final int thing_dp_453 = 0x7f07099c;

    public static final int thing_dp_454 = 0x7f07099d;

    public static final int thing_dp_455 = 0x7f07099e;

    public static final int thing_dp_456 = 0x7f07099f;

    public static final int thing_dp_457 = 0x7f0709a0;

    public static final int thing_dp_458 = 0x7f0709a1;

    public static final int thing_dp_459 = 0x7f0709a2;

    public static final int thing_dp_45_minus = 0x7f0709a3;

    public static final int thing_dp_46 = 0x7f0709a4;

    public static final int thing_dp_460 = 0x7f0709a5;

    public static final int thing_dp_461 = 0x7f0709a6;

    public static final int thing_dp_462 = 0x7f0709a7;

    public static final int thing_dp_463 = 0x7f0709a8;

    public static final int thing_dp_464 = 0x7f0709a9;

    public static final int thing_dp_465 = 0x7f0709aa;

    public static final int thing_dp_466 = 0x7f0709ab;

    public static final int thing_dp_467 = 0x7f0709ac;

    public static final int thing_dp_468 = 0x7f0709ad;

    public static final int thing_dp_469 = 0x7f0709ae;

    public static final int thing_dp_46_minus = 0x7f0709af;

    public static final int thing_dp_47 = 0x7f0709b0;

    public static final int thing_dp_470 = 0x7f0709b1;

    public static final int thing_dp_471 = 0x7f0709b2;

    public static final int thing_dp_472 = 0x7f0709b3;

    public static final int thing_dp_473 = 0x7f0709b4;

    public static final int thing_dp_474 = 0x7f0709b5;

    public static final int thing_dp_475 = 0x7f0709b6;

    public static final int thing_dp_476 = 0x7f0709b7;

    public static final int thing_dp_477 = 0x7f0709b8;

    public static final int thing_dp_478 = 0x7f0709b9;

    public static final int thing_dp_479 = 0x7f0709ba;

    public static final int thing_dp_47_minus = 0x7f0709bb;

    public static final int thing_dp_48 = 0x7f0709bc;

    public static final int thing_dp_480 = 0x7f0709bd;

    public static final int thing_dp_481 = 0x7f0709be;

    public static final int thing_dp_482 = 0x7f0709bf;

    public static final int thing_dp_483 = 0x7f0709c0;

    public static final int thing_dp_484 = 0x7f0709c1;

    public static final int thing_dp_485 = 0x7f0709c2;

    public static final int thing_dp_486 = 0x7f0709c3;

    public static final int thing_dp_487 = 0x7f0709c4;

    public static final int thing_dp_488 = 0x7f0709c5;

    public static final int thing_dp_489 = 0x7f0709c6;

    public static final int thing_dp_48_minus = 0x7f0709c7;

    public static final int thing_dp_49 = 0x7f0709c8;

    public static final int thing_dp_490 = 0x7f0709c9;

    public static final int thing_dp_491 = 0x7f0709ca;

    public static final int thing_dp_492 = 0x7f0709cb;

    public static final int thing_dp_493 = 0x7f0709cc;

    public static final int thing_dp_494 = 0x7f0709cd;

    public static final int thing_dp_495 = 0x7f0709ce;

    public static final int thing_dp_496 = 0x7f0709cf;

    public static final int thing_dp_497 = 0x7f0709d0;

    public static final int thing_dp_498 = 0x7f0709d1;

    public static final int thing_dp_499 = 0x7f0709d2;

    public static final int thing_dp_49_minus = 0x7f0709d3;

    public static final int thing_dp_4_minus = 0x7f0709d4;

    public static final int thing_dp_5 = 0x7f0709d5;

    public static final int thing_dp_50 = 0x7f0709d6;

    public static final int thing_dp_500 = 0x7f0709d7;

    public static final int thing_dp_50_minus = 0x7f0709d8;

    public static final int thing_dp_51 = 0x7f0709d9;

    public static final int thing_dp_51_minus = 0x7f0709da;

    public static final int thing_dp_52 = 0x7f0709db;

    public static final int thing_dp_52_minus = 0x7f0709dc;

    public static final int thing_dp_53 = 0x7f0709dd;

    public static final int thing_dp_53_minus = 0x7f0709de;

    public static final int thing_dp_54 = 0x7f0709df;

    public static final int thing_dp_54_minus = 0x7f0709e0;

    public static final int thing_dp_55 = 0x7f0709e1;

    public static final int thing_dp_55_minus = 0x7f0709e2;

    public static final int thing_dp_56 = 0x7f0709e3;

    public static final int thing_dp_56_minus = 0x7f0709e4;

    public static final int thing_dp_57 = 0x7f0709e5;

    public static final int thing_dp_57_minus = 0x7f0709e6;

    public static final int thing_dp_58 = 0x7f0709e7;

    public static final int thing_dp_58_minus = 0x7f0709e8;

    public static final int thing_dp_59 = 0x7f0709e9;

    public static final int thing_dp_59_minus = 0x7f0709ea;

    public static final int thing_dp_5_minus = 0x7f0709eb;

    public static final int thing_dp_6 = 0x7f0709ec;

    public static final int thing_dp_60 = 0x7f0709ed;

    public static final int thing_dp_60_minus = 0x7f0709ee;

    public static final int thing_dp_61 = 0x7f0709ef;

    public static final int thing_dp_61_minus = 0x7f0709f0;

    public static final int thing_dp_62 = 0x7f0709f1;

    public static final int thing_dp_62_minus = 0x7f0709f2;

    public static final int thing_dp_63 = 0x7f0709f3;

    public static final int thing_dp_63_minus = 0x7f0709f4;

    public static final int thing_dp_64 = 0x7f0709f5;

    public static final int thing_dp_64_minus = 0x7f0709f6;

    public static final int thing_dp_65 = 0x7f0709f7;

    public static final int thing_dp_65_minus = 0x7f0709f8;

    public static final int thing_dp_66 = 0x7f0709f9;

    public static final int thing_dp_66_minus = 0x7f0709fa;

    public static final int thing_dp_67 = 0x7f0709fb;

    public static final int thing_dp_67_minus = 0x7f0709fc;

    public static final int thing_dp_68 = 0x7f0709fd;

    public static final int thing_dp_68_minus = 0x7f0709fe;

    public static final int thing_dp_69 = 0x7f0709ff;

    public static final int thing_dp_69_minus = 0x7f070a00;

    public static final int thing_dp_6_minus = 0x7f070a01;

    public static final int thing_dp_7 = 0x7f070a02;

    public static final int thing_dp_70 = 0x7f070a03;

    public static final int thing_dp_70_minus = 0x7f070a04;

    public static final int thing_dp_71 = 0x7f070a05;

    public static final int thing_dp_71_minus = 0x7f070a06;

    public static final int thing_dp_72 = 0x7f070a07;

    public static final int thing_dp_72_minus = 0x7f070a08;

    public static final int thing_dp_73 = 0x7f070a09;

    public static final int thing_dp_73_minus = 0x7f070a0a;

    public static final int thing_dp_74 = 0x7f070a0b;

    public static final int thing_dp_74_minus = 0x7f070a0c;

    public static final int thing_dp_75 = 0x7f070a0d;

    public static final int thing_dp_75_minus = 0x7f070a0e;

    public static final int thing_dp_76 = 0x7f070a0f;

    public static final int thing_dp_76_minus = 0x7f070a10;

    public static final int thing_dp_77 = 0x7f070a11;

    public static final int thing_dp_77_minus = 0x7f070a12;

    public static final int thing_dp_78 = 0x7f070a13;

    public static final int thing_dp_78_minus = 0x7f070a14;

    public static final int thing_dp_79 = 0x7f070a15;

    public static final int thing_dp_79_minus = 0x7f070a16;

    public static final int thing_dp_7_minus = 0x7f070a17;

    public static final int thing_dp_8 = 0x7f070a18;

    public static final int thing_dp_80 = 0x7f070a19;

    public static final int thing_dp_80_minus = 0x7f070a1a;

    public static final int thing_dp_81 = 0x7f070a1b;

    public static final int thing_dp_81_minus = 0x7f070a1c;

    public static final int thing_dp_82 = 0x7f070a1d;

    public static final int thing_dp_82_minus = 0x7f070a1e;

    public static final int thing_dp_83 = 0x7f070a1f;

    public static final int thing_dp_83_minus = 0x7f070a20;

    public static final int thing_dp_84 = 0x7f070a21;

    public static final int thing_dp_84_minus = 0x7f070a22;

    public static final int thing_dp_85 = 0x7f070a23;

    public static final int thing_dp_85_minus = 0x7f070a24;

    public static final int thing_dp_86 = 0x7f070a25;

    public static final int thing_dp_86_minus = 0x7f070a26;

    public static final int thing_dp_87 = 0x7f070a27;

    public static final int thing_dp_87_minus = 0x7f070a28;

    public static final int thing_dp_88 = 0x7f070a29;

    public static final int thing_dp_88_minus = 0x7f070a2a;

    public static final int thing_dp_89 = 0x7f070a2b;

    public static final int thing_dp_89_minus = 0x7f070a2c;

    public static final int thing_dp_8_minus = 0x7f070a2d;

    public static final int thing_dp_9 = 0x7f070a2e;

    public static final int thing_dp_90 = 0x7f070a2f;

    public static final int thing_dp_90_minus = 0x7f070a30;

    public static final int thing_dp_91 = 0x7f070a31;

    public static final int thing_dp_91_minus = 0x7f070a32;

    public static final int thing_dp_92 = 0x7f070a33;

    public static final int thing_dp_92_minus = 0x7f070a34;

    public static final int thing_dp_93 = 0x7f070a35;

    public static final int thing_dp_93_minus = 0x7f070a36;

    public static final int thing_dp_94 = 0x7f070a37;

    public static final int thing_dp_94_minus = 0x7f070a38;

    public static final int thing_dp_95 = 0x7f070a39;

    public static final int thing_dp_95_minus = 0x7f070a3a;

    public static final int thing_dp_96 = 0x7f070a3b;

    public static final int thing_dp_96_minus = 0x7f070a3c;

    public static final int thing_dp_97 = 0x7f070a3d;

    public static final int thing_dp_97_minus = 0x7f070a3e;

    public static final int thing_dp_98 = 0x7f070a3f;

    public static final int thing_dp_98_minus = 0x7f070a40;

    public static final int thing_dp_99 = 0x7f070a41;

    public static final int thing_dp_99_minus = 0x7f070a42;

    public static final int thing_dp_9_minus = 0x7f070a43;

    public static final int thing_sp_10 = 0x7f070aad;

    public static final int thing_sp_11 = 0x7f070aae;

    public static final int thing_sp_12 = 0x7f070aaf;

    public static final int thing_sp_13 = 0x7f070ab0;

    public static final int thing_sp_14 = 0x7f070ab1;

    public static final int thing_sp_15 = 0x7f070ab2;

    public static final int thing_sp_16 = 0x7f070ab3;

    public static final int thing_sp_17 = 0x7f070ab4;

    public static final int thing_sp_18 = 0x7f070ab5;

    public static final int thing_sp_19 = 0x7f070ab6;

    public static final int thing_sp_20 = 0x7f070ab7;

    public static final int thing_sp_21 = 0x7f070ab8;

    public static final int thing_sp_22 = 0x7f070ab9;

    public static final int thing_sp_23 = 0x7f070aba;

    public static final int thing_sp_24 = 0x7f070abb;

    public static final int thing_sp_25 = 0x7f070abc;

    public static final int thing_sp_26 = 0x7f070abd;

    public static final int thing_sp_27 = 0x7f070abe;

    public static final int thing_sp_28 = 0x7f070abf;

    public static final int thing_sp_29 = 0x7f070ac0;

    public static final int thing_sp_30 = 0x7f070ac1;

    public static final int thing_sp_31 = 0x7f070ac2;

    public static final int thing_sp_32 = 0x7f070ac3;

    public static final int thing_sp_33 = 0x7f070ac4;

    public static final int thing_sp_34 = 0x7f070ac5;

    public static final int thing_sp_35 = 0x7f070ac6;

    public static final int thing_sp_36 = 0x7f070ac7;

    public static final int thing_sp_37 = 0x7f070ac8;

    public static final int thing_sp_38 = 0x7f070ac9;

    public static final int thing_sp_39 = 0x7f070aca;

    public static final int thing_sp_40 = 0x7f070acb;

    public static final int thing_sp_41 = 0x7f070acc;

    public static final int thing_sp_42 = 0x7f070acd;

    public static final int thing_sp_43 = 0x7f070ace;

    public static final int thing_sp_44 = 0x7f070acf;

    public static final int thing_sp_45 = 0x7f070ad0;

    public static final int thing_sp_46 = 0x7f070ad1;

    public static final int thing_sp_47 = 0x7f070ad2;

    public static final int thing_sp_48 = 0x7f070ad3;

    public static final int thing_sp_49 = 0x7f070ad4;

    public static final int thing_sp_50 = 0x7f070ad5;

    public static final int thing_sp_51 = 0x7f070ad6;

    public static final int thing_sp_52 = 0x7f070ad7;

    public static final int thing_sp_53 = 0x7f070ad8;

    public static final int thing_sp_54 = 0x7f070ad9;

    public static final int thing_sp_55 = 0x7f070ada;

    public static final int thing_sp_9 = 0x7f070adb;

    private dimen() {}
  }
}
