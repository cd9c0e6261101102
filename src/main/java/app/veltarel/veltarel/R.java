package app.veltarel.veltarel;

public final class R {
    private R() {}

    public static final class string {
        public static int app_name = 2131296257;

        private string() {}
    }

    public static final class drawable {
        public static int ic_launcher_foreground = 2130969936;
        public static int vpn_on = 2130970094;
        public static int vpn_off = 2130970093;
        public static int veltarel = 2130970083;
        public static int lgbt = 2130969965;

        public static int us = 2130970084;
        public static int ad = 2130969833;
        public static int ae = 2130969834;
        public static int af = 2130969835;
        public static int ag = 2130969836;
        public static int ai = 2130969837;
        public static int al = 2130969838;
        public static int am = 2130969839;
        public static int ao = 2130969840;
        public static int ar = 2130969841;
        public static int as_ = 2130969842;
        public static int at = 2130969843;
        public static int au = 2130969844;
        public static int aw = 2130969845;
        public static int ax = 2130969846;
        public static int az = 2130969847;
        public static int ba = 2130969848;
        public static int bb = 2130969849;
        public static int bd = 2130969850;
        public static int be = 2130969851;
        public static int bf = 2130969852;
        public static int bg = 2130969853;
        public static int bh = 2130969854;
        public static int bi = 2130969855;
        public static int bj = 2130969856;
        public static int bl = 2130969857;
        public static int bm = 2130969858;
        public static int bn = 2130969859;
        public static int bo = 2130969860;
        public static int br = 2130969861;
        public static int bs = 2130969862;
        public static int bt = 2130969863;
        public static int bv = 2130969864;
        public static int bw = 2130969865;
        public static int by = 2130969866;
        public static int bz = 2130969867;
        public static int ca = 2130969868;
        public static int cc = 2130969869;
        public static int cd = 2130969870;
        public static int cf = 2130969871;
        public static int cg = 2130969872;
        public static int ch = 2130969873;
        public static int ci = 2130969874;
        public static int ck = 2130969875;
        public static int cl = 2130969876;
        public static int cm = 2130969877;
        public static int cn = 2130969878;
        public static int co = 2130969879;
        public static int cr = 2130969880;
        public static int cu = 2130969881;
        public static int cv = 2130969882;
        public static int cw = 2130969883;
        public static int cx = 2130969884;
        public static int cy = 2130969885;
        public static int cz = 2130969886;
        public static int de = 2130969887;
        public static int dj = 2130969888;
        public static int dk = 2130969889;
        public static int dm = 2130969890;
        public static int _do = 2130969832;
        public static int dz = 2130969891;
        public static int ec = 2130969892;
        public static int ee = 2130969893;
        public static int eg = 2130969894;
        public static int er = 2130969895;
        public static int es = 2130969896;
        public static int et = 2130969897;
        public static int eu = 2130969898;
        public static int fi = 2130969899;
        public static int fj = 2130969900;
        public static int fk = 2130969901;
        public static int fm = 2130969902;
        public static int fo = 2130969903;
        public static int fr = 2130969904;
        public static int ga = 2130969905;
        public static int gb = 2130969906;
        public static int gd = 2130969907;
        public static int ge = 2130969908;
        public static int gf = 2130969909;
        public static int gg = 2130969910;
        public static int gh = 2130969911;
        public static int gi = 2130969912;
        public static int gl = 2130969913;
        public static int gm = 2130969914;
        public static int gn = 2130969915;
        public static int gp = 2130969916;
        public static int gq = 2130969917;
        public static int gr = 2130969918;
        public static int gs = 2130969919;
        public static int gt = 2130969920;
        public static int gu = 2130969921;
        public static int gw = 2130969922;
        public static int gy = 2130969923;
        public static int hk = 2130969924;
        public static int hm = 2130969925;
        public static int hn = 2130969926;
        public static int hr = 2130969927;
        public static int ht = 2130969928;
        public static int hu = 2130969929;
        public static int id = 2130969937;
        public static int ie = 2130969938;
        public static int il = 2130969939;
        public static int im = 2130969940;
        public static int in_ = 2130969941;
        public static int io = 2130969942;
        public static int iq = 2130969943;
        public static int ir = 2130969944;
        public static int is_ = 2130969945;
        public static int it = 2130969946;
        public static int je = 2130969947;
        public static int jm = 2130969948;
        public static int jo = 2130969949;
        public static int jp = 2130969950;
        public static int ke = 2130969951;
        public static int kg = 2130969952;
        public static int kh = 2130969953;
        public static int ki = 2130969954;
        public static int km = 2130969955;
        public static int kn = 2130969956;
        public static int kp = 2130969957;
        public static int kr = 2130969958;
        public static int kw = 2130969959;
        public static int ky = 2130969960;
        public static int kz = 2130969961;
        public static int la = 2130969962;
        public static int lb = 2130969963;
        public static int lc = 2130969964;
        public static int li = 2130969966;
        public static int lk = 2130969967;
        public static int lr = 2130969968;
        public static int ls = 2130969969;
        public static int lt = 2130969970;
        public static int lu = 2130969971;
        public static int lv = 2130969972;
        public static int ly = 2130969973;
        public static int ma = 2130969974;
        public static int mc = 2130969975;
        public static int md = 2130969976;
        public static int me = 2130969977;
        public static int mf = 2130969978;
        public static int mg = 2130969979;
        public static int mh = 2130969980;
        public static int mk = 2130969981;
        public static int ml = 2130969982;
        public static int mm = 2130969983;
        public static int mn = 2130969984;
        public static int mo = 2130969985;
        public static int mp = 2130969986;
        public static int mq = 2130969987;
        public static int mr = 2130969988;
        public static int ms = 2130969989;
        public static int mt = 2130969990;
        public static int mu = 2130969991;
        public static int mv = 2130969992;
        public static int mw = 2130969993;
        public static int mx = 2130969994;
        public static int my = 2130969995;
        public static int mz = 2130969996;
        public static int na = 2130969997;
        public static int nc = 2130969998;
        public static int ne = 2130969999;
        public static int nf = 2130970000;
        public static int ng = 2130970001;
        public static int ni = 2130970002;
        public static int nl = 2130970003;
        public static int no = 2130970004;
        public static int np = 2130970018;
        public static int nr = 2130970019;
        public static int nu = 2130970020;
        public static int nz = 2130970021;
        public static int om = 2130970022;
        public static int pa = 2130970023;
        public static int pe = 2130970024;
        public static int pf = 2130970025;
        public static int pg = 2130970026;
        public static int ph = 2130970027;
        public static int pk = 2130970028;
        public static int pl = 2130970029;
        public static int pm = 2130970030;
        public static int pn = 2130970031;
        public static int pr = 2130970032;
        public static int ps = 2130970033;
        public static int pt = 2130970034;
        public static int pw = 2130970035;
        public static int py = 2130970036;
        public static int qa = 2130970037;
        public static int re = 2130970038;
        public static int ro = 2130970039;
        public static int rs = 2130970040;
        public static int ru = 2130970041;
        public static int rw = 2130970042;
        public static int sa = 2130970043;
        public static int sb = 2130970044;
        public static int sc = 2130970045;
        public static int sd = 2130970046;
        public static int se = 2130970047;
        public static int sg = 2130970048;
        public static int sh = 2130970049;
        public static int si = 2130970050;
        public static int sj = 2130970051;
        public static int sk = 2130970052;
        public static int sl = 2130970053;
        public static int sm = 2130970054;
        public static int sn = 2130970055;
        public static int so = 2130970056;
        public static int sr = 2130970057;
        public static int ss = 2130970058;
        public static int st = 2130970059;
        public static int sv = 2130970060;
        public static int sx = 2130970061;
        public static int sy = 2130970062;
        public static int sz = 2130970063;
        public static int tc = 2130970064;
        public static int td = 2130970065;
        public static int tf = 2130970066;
        public static int tg = 2130970067;
        public static int th = 2130970068;
        public static int tj = 2130970069;
        public static int tk = 2130970070;
        public static int tl = 2130970071;
        public static int tm = 2130970072;
        public static int tn = 2130970073;
        public static int to = 2130970074;
        public static int tr = 2130970075;
        public static int tt = 2130970076;
        public static int tv = 2130970077;
        public static int tw = 2130970078;
        public static int tz = 2130970079;
        public static int ua = 2130970080;
        public static int ug = 2130970081;
        public static int um = 2130970082;
        public static int uy = 2130970085;
        public static int uz = 2130970086;
        public static int va = 2130970087;
        public static int vc = 2130970088;
        public static int ve = 2130970089;
        public static int vg = 2130970090;
        public static int vi = 2130970091;
        public static int vn = 2130970092;
        public static int vu = 2130970095;
        public static int wf = 2130970096;
        public static int ws = 2130970097;
        public static int xk = 2130970098;
        public static int ye = 2130970099;
        public static int yt = 2130970100;
        public static int za = 2130970101;
        public static int zm = 2130970102;
        public static int zw = 2130970103;

        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131230721;

        public static int ic_launcher_round = 2131230722;
        public static int banner = 2131230720;

        private mipmap() {}
    }

    public static final class style {
        public static int Theme_VeltaRel = 2131361800;

        private style() {}
    }

    public static final class color {
        public static int ic_launcher_background = 2130837508;

        private color() {}
    }

    public static final class xml {
        public static int data_extraction_rules = 2131492865;

        public static int backup_rules = 2131492864;

        private xml() {}
    }
}
