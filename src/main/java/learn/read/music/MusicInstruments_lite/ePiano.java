/*
 * Keeps one shared set of note-player settings and draws a metronome picture into an off-screen
 * 500 by 500 bitmap. The settings are the current note (letter, level and accidental), instrument,
 * alternative note names, transposition and a few display flags. getInstance hands out a single
 * lazily built object, so every caller reads and writes the same fields. The SetTranspose,
 * SetAltNotation and SetInstrument methods turn a plain list position into an enum value, each
 * with its own fallback. LoadInstrumentImage reads whatever Instrument holds at call time to pick
 * an ImageView background. DrawMetronome wipes and repaints the whole bitmap on every call.
 */
package learn.read.music.MusicInstruments_lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.widget.ImageView;

/**
 * Mixes two roles that share no state: note and instrument settings held in public and private
 * fields, and metronome drawing that writes only to canvas and bitmap. The constructor is public,
 * so a caller can still build a second, independent object; only getInstance goes through the
 * shared one.
 */
public class ePiano {
    // Seven notes
    public enum notation {
        C, D, E, F,
        G,A, B
    }
    // 9 levels
    public enum pitchLevel {
        Zero, One, Two, Three, Four,
        Five, Six, Seven,Eight
    }
    // 0 = Natural, 1 = Flat, 2 = Sharp
    public enum noteAccidental { natural, flat, sharp };

    // Note names of each alternative notation
    public String[][] altNotation = {
            new String[]{"C","D","E","F","G","A","B"},
            new String[]{"C","D","E","F","G","A","H"},
            new String[]{"Do","R\u00e9","Mi","Fa","Sol","La","Si"},
            new String[]{"Do","Re","Mi","Fa","Sol","La","Si"},
            new String[]{"Ni","Pa","Vu","Ga","Di","Ke","Zo-"},
            new String[]{"Sa","Re","Ga","Ma","Pa","Dha","Ni"},
            new String[]{"\u30cf","\u30cb","\u30db","\u30d8","\u30c8","\u30a4","\u30ed"}
    };

    /**
     * The constructor sets these three before any getter can run, so they are null only if a
     * setter is later given null. None of the setters checks its argument.
     */
    private ePiano.notation _pitch = null;
    private ePiano.pitchLevel _pitchLevel = null;
    private ePiano.noteAccidental _noteAccidental = null;
    public int _isOptionBack = 0;
    /**
     * 128 instrument values. Each value's ordinal equals the integer that SetInstrument maps to
     * it, from 0 for piano1 to 127 for gunshot.
     */
    public enum instrument {
        piano1,
        piano2,
        piano3,
        honkytonk,
        epiano1,
        epiano2,
        harpsichord,
        clavichord,
        celesta,
        glockenspiel,
        musicbox,
        vibraphone,
        marimba,
        xylophone,
        tubularbell,
        santur,
        organ1,
        organ2,
        organ3,
        churchorgan1,
        reedorgan,
        accordionfr,
        harmonica,
        banoneon,
        nylonstrgt,
        steelstrgt,
        jazzgt,
        cleangt,
        mutedgt,
        overdrivegt,
        distortiongt,
        gtharmonics,
        accousticbs,
        fingeredbs,
        pickedbs,
        fretlessbs,
        slapbass1,
        slapbass2,
        synthbass1,
        synthbass2,
        violin,
        viola,
        cello,
        contrabass,
        tremolostr,
        pizzicatostr,
        harp,
        timpani,
        strings,
        slowstrings,
        synstrings1,
        synstrings2,
        choiraahs,
        voiceoohs,
        synvox,
        orchestrahit,
        trumpet,
        trombone,
        tuba,
        mutedtrumpet,
        frenchhorns,
        brass1,
        synthbrass1,
        synthbrass2,
        sopranosax,
        altosax,
        tenorsax,
        baritonesax,
        oboe,
        englishhorn,
        bassoon,
        clarinet,
        piccolo,
        flute,
        recorder,
        panflute,
        bottleblow,
        shakuhachi,
        whistle,
        ocarina,
        squarewave,
        sawwave,
        syncalliope,
        chifferlead,
        charang,
        solovox,
        fifthsawwave,
        basslead,
        fantasia,
        warmpad,
        polysynth,
        spacevoice,
        bowedglass,
        metalpad,
        halopad,
        sweeppad,
        icerain,
        soundtrack,
        crystal,
        atmosphere,
        brightness,
        goblin,
        echodrops,
        startheme,
        sitar,
        banjo,
        shamisen,
        koto,
        kalimba,
        bagpipe,
        fiddle,
        shanai,
        tinklebell,
        agogo,
        steeldrums,
        woodblock,
        taiko,
        melotom1,
        synthdrum,
        reversecym,
        gtfretnoise,
        breathnoise,
        seashore,
        bird,
        telephone1,
        helicopter,
        applause,
        gunshot
    }
    /**
     * Public and written directly by SetInstrument. LoadInstrumentImage reads it, so an image
     * reflects whatever value is stored when it is called.
     */
    public ePiano.instrument Instrument = instrument.piano1;

    /**
     * Eight values. none has ordinal 0, and the seven named schemes take ordinals 1 to 7, matching
     * the integers SetAltNotation accepts.
     */
    public enum altNoteIndex {
        none,
        CDEFGAB,
        CDEFGAH,
        DoReeMiFaSolLaSi,
        DoReMiFaSolLaSi,
        NiPaVuGaDiKeZo,
        SaReGaMaPaDhaNi,
        HaNiHoHeToIRo // Japanese
    }
    /**
     * Starts as none. SetAltNotation never returns to none for an out-of-range index; only index 0
     * selects it.
     */
    public ePiano.altNoteIndex AltNotation = altNoteIndex.none;

    /**
     * 25 values running from twelve steps down (n12, ordinal 0) through zero (ordinal 12) to
     * twelve steps up (p12, ordinal 24). The step count of a value equals its ordinal minus 12,
     * for example p3 has ordinal 15 and 15 - 12 = 3.
     */
    public enum transpose {
        n12, n11, n10, n9, n8, n7, n6, n5, n4, n3, n2, n1,
        zero, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11,
        p12
    }
    /**
     * Starts at zero, which is also what SetTranspose falls back to for an index outside 0 to 24.
     */
    public ePiano.transpose Transpose = transpose.zero;

    public boolean HideNoteLetters = false;
    /**
     * Static and read only by the constructor, so changing these after an object exists does not
     * resize its bitmap. The drawing methods use fixed coordinates up to 500 and do not scale to
     * these values. The two gradient-shaded parts do read CanvasHeight, though.
     */
    public static int CanvasWidth = 500;
    public static int CanvasHeight = 500;
    /**
     * canvas is bound to bitmap in the constructor, so every draw call on canvas writes into
     * bitmap's pixels. Both are public, so any caller can replace either one and break that link.
     */
    public Canvas canvas;
    public Bitmap bitmap;
    public static boolean bolDisplayRateButton = false;

    /**
     * Backs getInstance. It stays null until the first getInstance call, and the constructor never
     * sets it.
     */
    private static ePiano objePiano = null;
    /**
     * Sets the starting note to C at level Four with no accidental. It then allocates an ARGB_8888
     * bitmap using CanvasWidth and CanvasHeight as they stand at this moment. With the default 500
     * by 500 that is 500 * 500 * 4 = 1,000,000 bytes of pixel memory per object.
     */
    public ePiano(){
        _pitch = ePiano.notation.C;
        _pitchLevel = ePiano.pitchLevel.Four;
        _noteAccidental = ePiano.noteAccidental.natural;

        // The canvas is created empty and then pointed at the bitmap. Without setBitmap, the
        // drawing calls in the metronome methods would have no pixels to draw into.
        canvas = new Canvas();
        bitmap = Bitmap.createBitmap(CanvasWidth, CanvasHeight, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);

    }
    /**
     * Lazy creation: the first call runs the constructor and stores the result in objePiano, and
     * every later call returns that same object. Nothing in the method guards against two threads
     * making their first call at the same time.
     */
    public static ePiano getInstance() {
        if (objePiano == null) {
            objePiano = new ePiano();
        }
        return objePiano;
    }

    /**
     * Getter and setter share the name Pitch and differ only by argument. The same pattern is used
     * for PitchLevel and NoteAccidental below.
     */
    public notation Pitch() {
        return _pitch;
    }
    /**
     * Stores the value as given, null included. A later Pitch() then returns null.
     */
    public void Pitch(notation value) {
        _pitch = value;
    }
    /**
     * Returns Four on a fresh object until PitchLevel(value) is called.
     */
    public pitchLevel PitchLevel() {
        return _pitchLevel;
    }
    /**
     * Replaces the stored level as given, with no range check; the enum type already limits it to
     * Zero to Eight or null.
     */
    public void PitchLevel(pitchLevel value) {
        _pitchLevel = value;
    }

    /**
     * Returns natural on a fresh object until NoteAccidental(value) is called.
     */
    public noteAccidental NoteAccidental(){
        return _noteAccidental;
    }
    /**
     * Stores the accidental as given; null is accepted like the other setters.
     */
    public void NoteAccidental(noteAccidental value){
        _noteAccidental = value;
    }

    /**
     * Fills the outer body of the metronome. It is a four-sided shape that is 300 pixels tall at
     * its left edge (y 100 to 400) and narrows to 100 pixels at x = 500 (y 200 to 300). A new
     * Paint uses the default FILL style, so the closed path is filled, not outlined.
     */
    private void DrawMetroOutside(){
        LinearGradient grad;
        // Vertical gradient from gray at y = 0 to black at y = CanvasHeight. With the default 500,
        // the top corner at y = 100 gets a colour 20 percent of the way from gray to black.
        grad = new LinearGradient(0, 0, 0, CanvasHeight, Color.GRAY, Color.BLACK, Shader.TileMode.CLAMP);
        Path path = new Path();
        path.moveTo(0, 100);
        path.lineTo(500, 200);
        path.lineTo(500, 300);
        path.lineTo(0, 400);
        path.lineTo(0, 100);
        Paint paint = new Paint();
        paint.setShader(grad);
        canvas.drawPath(path, paint);
    }
    /**
     * Fills a smaller inner face inside the outer shape. It runs from x = 100 to x = 475, with a
     * left edge 200 pixels tall (150 to 350) and a right edge 50 pixels tall (225 to 275). It must
     * be drawn after DrawMetroOutside so it paints over it.
     */
    private void DrawMetroInside(){
        LinearGradient grad;
        // Same vertical direction as the outer shape but lighter, from light gray at the top to
        // dark gray at y = CanvasHeight. This keeps the inner face distinct from the outer rim.
        grad = new LinearGradient(0, 0, 0, CanvasHeight, Color.LTGRAY, Color.DKGRAY, Shader.TileMode.CLAMP);
        Path path = new Path();
        path.moveTo(100, 150);
        path.lineTo(475, 225);
        path.lineTo(475, 275);
        path.lineTo(100, 350);
        path.lineTo(100, 150);
        Paint paint = new Paint();
        paint.setShader(grad);
        canvas.drawPath(path, paint);
    }
    /**
     * Draws a 275 by 30 bar from x 125 to 400 and y 235 to 265. Its vertical centre is y = (235 +
     * 265) / 2 = 250, the same height as the needle pivot.
     */
    private void DrawMetroScale(){
        LinearGradient grad;
        // Both gradient ends are green, so the bar comes out solid green whatever the gradient
        // span. The bar lies below y = 100, and CLAMP repeats the end colour, which is green too.
        grad = new LinearGradient(0, 0, 0,100, Color.GREEN, Color.GREEN, Shader.TileMode.CLAMP);
        Path path = new Path();
        path.moveTo(125, 235);
        path.lineTo(400, 235);
        path.lineTo(400, 265);
        path.lineTo(125, 265);
        path.lineTo(125, 235);
        Paint paint = new Paint();
        paint.setShader(grad);
        canvas.drawPath(path, paint);
    }
    /**
     * Draws the needle tilted toward the top: a single segment from the pivot (125, 250) to (400,
     * 100).
     */
    private void DrawLeftNeedle(){
        Path path = new Path();
        path.moveTo(125,250);
        path.lineTo(400, 100);
        Paint paint = new Paint();

        paint.setColor(Color.BLUE);
        // STROKE style is needed here because the path is an open two-point line. Under the
        // default FILL style it would enclose no area and nothing would appear. The 10-pixel width
        // sets the needle's thickness.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        canvas.drawPath(path, paint);
    }
    /**
     * Mirror of DrawLeftNeedle: the same pivot (125, 250) but ending at (400, 400), 150 pixels
     * below the pivot instead of 150 above.
     */
    private void DrawRightNeedle(){
        Path path = new Path();
        path.moveTo(125,250);
        path.lineTo(400, 400);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        canvas.drawPath(path, paint);
    }
    /**
     * Rebuilds the whole picture in back-to-front order: clear, outer body, inner face, green
     * scale, then one needle. Alternating the argument between calls swings the needle between the
     * upper and lower positions. Callers must show bitmap after this returns to see the change.
     */
    public void DrawMetronome(boolean left_right){
        // Clears every pixel to transparent first. Otherwise the needle from the previous call
        // would stay visible alongside the new one.
        bitmap.eraseColor(Color.TRANSPARENT);
        DrawMetroOutside();
        DrawMetroInside();
        DrawMetroScale();
        // true draws the needle ending at y = 100 (upper), and false the one ending at y = 400
        // (lower). Only one needle is ever drawn per call.
        if (left_right)
            DrawLeftNeedle();
        else
            DrawRightNeedle();
    }
    /**
     * Maps a list position to a transposition in which each index equals the enum ordinal, so the
     * step count is index - 12. For example, index 7 gives n5 (7 - 12 = -5) and index 15 gives p3.
     * Any value outside 0 to 24, negatives included, resets to zero instead of clamping to the
     * nearest end.
     */
    public void SetTranspose(int index){
        switch (index){
            case 0:
                Transpose = transpose.n12;
                break;
            case 1:
                Transpose = transpose.n11;
                break;
            case 2:
                Transpose = transpose.n10;
                break;
            case 3:
                Transpose = transpose.n9;
                break;
            case 4:
                Transpose = transpose.n8;
                break;
            case 5:
                Transpose = transpose.n7;
                break;
            case 6:
                Transpose = transpose.n6;
                break;
            case 7:
                Transpose = transpose.n5;
                break;
            case 8:
                Transpose = transpose.n4;
                break;
            case 9:
                Transpose = transpose.n3;
                break;
            case 10:
                Transpose = transpose.n2;
                break;
            case 11:
                Transpose = transpose.n1;
                break;
            // The middle position 12 is the no-transposition setting, so a 25-entry list centred
            // on it lines up with n12 through p12.
            case 12:
                Transpose = transpose.zero;
                break;
            case 13:
                Transpose = transpose.p1;
                break;
            case 14:
                Transpose = transpose.p2;
                break;
            case 15:
                Transpose = transpose.p3;
                break;

            case 16:
                Transpose = transpose.p4;
                break;
            case 17:
                Transpose = transpose.p5;
                break;
            case 18:
                Transpose = transpose.p6;
                break;
            case 19:
                Transpose = transpose.p7;
                break;
            case 20:
                Transpose = transpose.p8;
                break;
            case 21:
                Transpose = transpose.p9;
                break;
            case 22:
                Transpose = transpose.p10;
                break;
            case 23:
                Transpose = transpose.p11;
                break;
            case 24:
                Transpose = transpose.p12;
                break;
            // An out-of-range index, for example 25 or -1, gives zero rather than n12 or p12.
            default:
                Transpose = transpose.zero;
                break;
        }
    }
    /**
     * Index 0 to 7 selects the altNoteIndex value with the same ordinal, for example 3 gives
     * DoReeMiFaSolLaSi.
     */
    public void SetAltNotation(int index){
        switch (index){
            case 0:
                AltNotation = altNoteIndex.none;
                break;
            case 1:
                AltNotation = altNoteIndex.CDEFGAB;
                break;
            case 2:
                AltNotation = altNoteIndex.CDEFGAH;
                break;
            case 3:
                AltNotation = altNoteIndex.DoReeMiFaSolLaSi;
                break;
            case 4:
                AltNotation = altNoteIndex.DoReMiFaSolLaSi;
                break;
            case 5:
                AltNotation = altNoteIndex.NiPaVuGaDiKeZo;
                break;
            case 6:
                AltNotation = altNoteIndex.SaReGaMaPaDhaNi;
                break;
            case 7:
                AltNotation = altNoteIndex.HaNiHoHeToIRo;
                break;
            // Unlike SetTranspose, the fallback is not the starting value. An index of 8 or -1
            // gives CDEFGAB, not none.
            default:
                AltNotation = altNoteIndex.CDEFGAB;
                break;
        }

    }

    /**
     * Index 0 to 127 selects the instrument whose ordinal equals the index, for example 40 gives
     * violin and 56 gives trumpet. The method only stores the value; nothing is redrawn until
     * LoadInstrumentImage is called.
     */
    public void SetInstrument(int index){
        switch (index){
            case 0:
                Instrument = instrument.piano1;
                break;
            case 1:
                Instrument = instrument.piano2;
                break;
            case 2:
                Instrument = instrument.piano3;
                break;
            case 3:
                Instrument = instrument.honkytonk;
                break;
            case 4:
                Instrument = instrument.epiano1;
                break;
            case 5:
                Instrument = instrument.epiano2;
                break;
            case 6:
                Instrument = instrument.harpsichord;
                break;
            case 7:
                Instrument = instrument.clavichord;
                break;
            case 8:
                Instrument = instrument.celesta;
                break;
            case 9:
                Instrument = instrument.glockenspiel;
                break;
            case 10:
                Instrument = instrument.musicbox;
                break;
            case 11:
                Instrument = instrument.vibraphone;
                break;
            case 12:
                Instrument = instrument.marimba;
                break;
            case 13:
                Instrument = instrument.xylophone;
                break;
            case 14:
                Instrument = instrument.tubularbell;
                break;
            case 15:
                Instrument = instrument.santur;
                break;
            case 16:
                Instrument = instrument.organ1;
                break;
            case 17:
                Instrument = instrument.organ2;
                break;
            case 18:
                Instrument = instrument.organ3;
                break;
            case 19:
                Instrument = instrument.churchorgan1;
                break;
            case 20:
                Instrument = instrument.reedorgan;
                break;
            case 21:
                Instrument = instrument.accordionfr;
                break;
            case 22:
                Instrument = instrument.harmonica;
                break;
            case 23:
                Instrument = instrument.banoneon;
                break;
            case 24:
                Instrument = instrument.nylonstrgt;
                break;
            case 25:
                Instrument = instrument.steelstrgt;
                break;
            case 26:
                Instrument = instrument.jazzgt;
                break;
            case 27:
                Instrument = instrument.cleangt;
                break;
            case 28:
                Instrument = instrument.mutedgt;
                break;
            case 29:
                Instrument = instrument.overdrivegt;
                break;
            case 30:
                Instrument = instrument.distortiongt;
                break;
            case 31:
                Instrument = instrument.gtharmonics;
                break;
            case 32:
                Instrument = instrument.accousticbs;
                break;
            case 33:
                Instrument = instrument.fingeredbs;
                break;
            case 34:
                Instrument = instrument.pickedbs;
                break;
            case 35:
                Instrument = instrument.fretlessbs;
                break;
            case 36:
                Instrument = instrument.slapbass1;
                break;
            case 37:
                Instrument = instrument.slapbass2;
                break;
            case 38:
                Instrument = instrument.synthbass1;
                break;
            case 39:
                Instrument = instrument.synthbass2;
                break;
            case 40:
                Instrument = instrument.violin;
                break;
            case 41:
                Instrument = instrument.viola;
                break;
            case 42:
                Instrument = instrument.cello;
                break;
            case 43:
                Instrument = instrument.contrabass;
                break;
            case 44:
                Instrument = instrument.tremolostr;
                break;
            case 45:
                Instrument = instrument.pizzicatostr;
                break;
            case 46:
                Instrument = instrument.harp;
                break;
            case 47:
                Instrument = instrument.timpani;
                break;
            case 48:
                Instrument = instrument.strings;
                break;
            case 49:
                Instrument = instrument.slowstrings;
                break;
            case 50:
                Instrument = instrument.synstrings1;
                break;
            case 51:
                Instrument = instrument.synstrings2;
                break;
            case 52:
                Instrument = instrument.choiraahs;
                break;
            case 53:
                Instrument = instrument.voiceoohs;
                break;
            case 54:
                Instrument = instrument.synvox;
                break;
            case 55:
                Instrument = instrument.orchestrahit;
                break;
            case 56:
                Instrument = instrument.trumpet;
                break;
            case 57:
                Instrument = instrument.trombone;
                break;
            case 58:
                Instrument = instrument.tuba;
                break;
            case 59:
                Instrument = instrument.mutedtrumpet;
                break;
            case 60:
                Instrument = instrument.frenchhorns;
                break;
            case 61:
                Instrument = instrument.brass1;
                break;
            case 62:
                Instrument = instrument.synthbrass1;
                break;
            case 63:
                Instrument = instrument.synthbrass2;
                break;
            case 64:
                Instrument = instrument.sopranosax;
                break;
            case 65:
                Instrument = instrument.altosax;
                break;
            case 66:
                Instrument = instrument.tenorsax;
                break;
            case 67:
                Instrument = instrument.baritonesax;
                break;
            case 68:
                Instrument = instrument.oboe;
                break;
            case 69:
                Instrument = instrument.englishhorn;
                break;
            case 70:
                Instrument = instrument.bassoon;
                break;
            case 71:
                Instrument = instrument.clarinet;
                break;
            case 72:
                Instrument = instrument.piccolo;
                break;
            case 73:
                Instrument = instrument.flute;
                break;
            case 74:
                Instrument = instrument.recorder;
                break;
            case 75:
                Instrument = instrument.panflute;
                break;
            case 76:
                Instrument = instrument.bottleblow;
                break;
            case 77:
                Instrument = instrument.shakuhachi;
                break;
            case 78:
                Instrument = instrument.whistle;
                break;
            case 79:
                Instrument = instrument.ocarina;
                break;
            case 80:
                Instrument = instrument.squarewave;
                break;
            case 81:
                Instrument = instrument.sawwave;
                break;
            case 82:
                Instrument = instrument.syncalliope;
                break;
            case 83:
                Instrument = instrument.chifferlead;
                break;
            case 84:
                Instrument = instrument.charang;
                break;
            case 85:
                Instrument = instrument.solovox;
                break;
            case 86:
                Instrument = instrument.fifthsawwave;
                break;
            case 87:
                Instrument = instrument.basslead;
                break;
            case 88:
                Instrument = instrument.fantasia;
                break;
            case 89:
                Instrument = instrument.warmpad;
                break;
            case 90:
                Instrument = instrument.polysynth;
                break;
            case 91:
                Instrument = instrument.spacevoice;
                break;
            case 92:
                Instrument = instrument.bowedglass;
                break;
            case 93:
                Instrument = instrument.metalpad;
                break;
            case 94:
                Instrument = instrument.halopad;
                break;
            case 95:
                Instrument = instrument.sweeppad;
                break;
            case 96:
                Instrument = instrument.icerain;
                break;
            case 97:
                Instrument = instrument.soundtrack;
                break;
            case 98:
                Instrument = instrument.crystal;
                break;
            case 99:
                Instrument = instrument.atmosphere;
                break;
            case 100:
                Instrument = instrument.brightness;
                break;
            case 101:
                Instrument = instrument.goblin;
                break;
            case 102:
                Instrument = instrument.echodrops;
                break;
            case 103:
                Instrument = instrument.startheme;
                break;
            case 104:
                Instrument = instrument.sitar;
                break;
            case 105:
                Instrument = instrument.banjo;
                break;
            case 106:
                Instrument = instrument.shamisen;
                break;
            case 107:
                Instrument = instrument.koto;
                break;
            case 108:
                Instrument = instrument.kalimba;
                break;
            case 109:
                Instrument = instrument.bagpipe;
                break;
            case 110:
                Instrument = instrument.fiddle;
                break;
            case 111:
                Instrument = instrument.shanai;
                break;
            case 112:
                Instrument = instrument.tinklebell;
                break;
            case 113:
                Instrument = instrument.agogo;
                break;
            case 114:
                Instrument = instrument.steeldrums;
                break;
            case 115:
                Instrument = instrument.woodblock;
                break;
            case 116:
                Instrument = instrument.taiko;
                break;
            case 117:
                Instrument = instrument.melotom1;
                break;
            case 118:
                Instrument = instrument.synthdrum;
                break;
            case 119:
                Instrument = instrument.reversecym;
                break;
            case 120:
                Instrument = instrument.gtfretnoise;
                break;
            case 121:
                Instrument = instrument.breathnoise;
                break;
            case 122:
                Instrument = instrument.seashore;
                break;
            case 123:
                Instrument = instrument.bird;
                break;
            case 124:
                Instrument = instrument.telephone1;
                break;
            case 125:
                Instrument = instrument.helicopter;
                break;
            case 126:
                Instrument = instrument.applause;
                break;
            case 127:
                Instrument = instrument.gunshot;
                break;
            // Any index outside 0 to 127 stores bird (ordinal 123), not piano1 or the previous
            // value.
            default:
                Instrument = instrument.bird;
                break;
        }
    }
    /**
     * Sets the ImageView background for the current Instrument. Only some instruments have a case
     * of their own; every other value, such as piano2, organ2 or gunshot, falls through to the
     * default bird image.
     */
    public void LoadInstrumentImage(ImageView Image){
        // Sets bird first, so the view shows bird for any value that has no case of its own. The
        // switch then replaces it for instruments that have one.
        Image.setBackgroundResource(R.drawable.bird);
        // Switching on an enum field throws a NullPointerException if Instrument is null. The
        // field is public and can be set to null directly.
        switch (Instrument){

            case cleangt:
                Image.setBackgroundResource(R.drawable.cleangt);
                break;
            case steelstrgt:
                Image.setBackgroundResource(R.drawable.steelstrgt);
                break;
            case nylonstrgt:
                Image.setBackgroundResource(R.drawable.nylonstrgt);
                break;
            case jazzgt:
                Image.setBackgroundResource(R.drawable.jazzgt);
                break;
            case violin:
                Image.setBackgroundResource(R.drawable.violin);
                break;
            case viola:
                Image.setBackgroundResource(R.drawable.viola);
                break;
            case cello:
                Image.setBackgroundResource(R.drawable.cello);
                break;
            case contrabass:
                Image.setBackgroundResource(R.drawable.contrabass);
                break;
            case harp:
                Image.setBackgroundResource(R.drawable.harp);
                break;
            case sitar:
                Image.setBackgroundResource(R.drawable.sitar);
                break;
            case banjo:
                Image.setBackgroundResource(R.drawable.banjo);
                break;
            case shamisen:
                Image.setBackgroundResource(R.drawable.shamisen);
                break;
            case koto:
                Image.setBackgroundResource(R.drawable.koto);
                break;
            case fiddle:
                Image.setBackgroundResource(R.drawable.fiddle);
                break;
            case piano1:
                Image.setBackgroundResource(R.drawable.piano1);
                break;
            case organ1:
                Image.setBackgroundResource(R.drawable.organ1);
                break;
            case churchorgan1:
                Image.setBackgroundResource(R.drawable.churchorgan1);
                break;
            case reedorgan:
                Image.setBackgroundResource(R.drawable.reedorgan);
                break;
            case epiano1:
                Image.setBackgroundResource(R.drawable.epiano1);
                break;
            case honkytonk:
                Image.setBackgroundResource(R.drawable.honkytonk);
                break;
            case harpsichord:
                Image.setBackgroundResource(R.drawable.harpsichord);
                break;
            case clavichord:
                Image.setBackgroundResource(R.drawable.clavichord);
                break;
            case celesta:
                Image.setBackgroundResource(R.drawable.celesta);
                break;
            case syncalliope:
                Image.setBackgroundResource(R.drawable.syncalliope);
                break;
            case trumpet:
                Image.setBackgroundResource(R.drawable.trumpet);
                break;
            case oboe:
                Image.setBackgroundResource(R.drawable.oboe);
                break;
            case clarinet:
                Image.setBackgroundResource(R.drawable.clarinet);
                break;
            case accordionfr:
                Image.setBackgroundResource(R.drawable.accordionfr);
                break;
            case harmonica:
                Image.setBackgroundResource(R.drawable.harmonica);
                break;
            case banoneon:
                Image.setBackgroundResource(R.drawable.banoneon);
                break;
            case trombone:
                Image.setBackgroundResource(R.drawable.trombone);
                break;
            case tuba:
                Image.setBackgroundResource(R.drawable.tuba);
                break;
            case frenchhorns:
                Image.setBackgroundResource(R.drawable.frenchhorns);
                break;
            case altosax:
                Image.setBackgroundResource(R.drawable.altosax);
                break;
            case tenorsax:
                Image.setBackgroundResource(R.drawable.tenorsax);
                break;
            case baritonesax:
                Image.setBackgroundResource(R.drawable.baritonesax);
                break;
            case englishhorn:
                Image.setBackgroundResource(R.drawable.englishhorn);
                break;
            case bassoon:
                Image.setBackgroundResource(R.drawable.bassoon);
                break;
            case piccolo:
                Image.setBackgroundResource(R.drawable.piccolo);
                break;
            case flute:
                Image.setBackgroundResource(R.drawable.flute);
                break;
            case recorder:
                Image.setBackgroundResource(R.drawable.recorder);
                break;
            case panflute:
                Image.setBackgroundResource(R.drawable.panflute);
                break;
            case bottleblow:
                Image.setBackgroundResource(R.drawable.bottleblow);
                break;
            case shakuhachi:
                Image.setBackgroundResource(R.drawable.shakuhachi);
                break;
             case whistle:
                 Image.setBackgroundResource(R.drawable.whistle);
                 break;
             case ocarina:
                 Image.setBackgroundResource(R.drawable.ocarina);
                 break;
             case bagpipe:
                 Image.setBackgroundResource(R.drawable.bagpipe);
                 break;
             case shanai:
                 Image.setBackgroundResource(R.drawable.shanai);
                 break;
             case vibraphone:
                 Image.setBackgroundResource(R.drawable.vibraphone);
                 break;
             case timpani:
                 Image.setBackgroundResource(R.drawable.timpani);
                 break;
             case glockenspiel:
                 Image.setBackgroundResource(R.drawable.glockenspiel);
                 break;
             case musicbox:
                 Image.setBackgroundResource(R.drawable.musicbox);
                 break;
             case marimba:
                 Image.setBackgroundResource(R.drawable.marimba);
                 break;
             case xylophone:
                 Image.setBackgroundResource(R.drawable.xylophone);
                 break;
             case tubularbell:
                 Image.setBackgroundResource(R.drawable.tubularbell);
                 break;
             case santur:
                 Image.setBackgroundResource(R.drawable.santur);
                 break;
             case kalimba:
                 Image.setBackgroundResource(R.drawable.kalimba);
                 break;
             case tinklebell:
                 Image.setBackgroundResource(R.drawable.tinklebell);
                 break;
             case agogo:
                 Image.setBackgroundResource(R.drawable.agogo);
                 break;
             case steeldrums:
                 Image.setBackgroundResource(R.drawable.steeldrums);
                 break;
             case woodblock:
                 Image.setBackgroundResource(R.drawable.woodblock);
                 break;
             case taiko:
                 Image.setBackgroundResource(R.drawable.taiko);
                 break;
            case bird:
                Image.setBackgroundResource(R.drawable.bird);
                break;
            // The enum value is telephone1, but the drawable it uses is named telephone, so enum
            // names and drawable names do not always match.
            case telephone1:
                Image.setBackgroundResource(R.drawable.telephone);
                break;
            case choiraahs:
                Image.setBackgroundResource(R.drawable.choiraahs);
                break;
            case voiceoohs:
                Image.setBackgroundResource(R.drawable.voiceoohs);
                break;
            case spacevoice:
                Image.setBackgroundResource(R.drawable.spacevoice);
                break;
            case icerain:
                Image.setBackgroundResource(R.drawable.icerain);
                break;
            case crystal:
                Image.setBackgroundResource(R.drawable.crystal);
                break;
            case helicopter:
                Image.setBackgroundResource(R.drawable.helicopter);
                break;
            case applause:
                Image.setBackgroundResource(R.drawable.applause);
                break;
            // Another name mismatch: sawwave uses the drawable named saw.
            case sawwave:
                Image.setBackgroundResource(R.drawable.saw);
                break;
            case seashore:
                Image.setBackgroundResource(R.drawable.seashore);
                break;
            case fifthsawwave:
                Image.setBackgroundResource(R.drawable.fifthsawwave);
                break;
            case fantasia:
                Image.setBackgroundResource(R.drawable.fantasia);
                break;
            case startheme:
                Image.setBackgroundResource(R.drawable.startheme);
                break;
            // Repeats the bird background already set before the switch. Values without a case of
            // their own therefore show bird either way.
            default:
                Image.setBackgroundResource(R.drawable.bird);
        }
    }


}
