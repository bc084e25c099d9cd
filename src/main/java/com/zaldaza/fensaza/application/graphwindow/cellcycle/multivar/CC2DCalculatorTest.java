/*
 * Checks CC2DCalculator by subclassing it, so each test can call init on a data set, assign the
 * inherited components array and call the protected helpers directly. Most tests follow one order:
 * init with testData (the sixteen-point four-cluster grid) or testData1 (a larger sample in [0,
 * 1]), then build or assign components, then check one helper's output. initTests builds a
 * two-event, two-component case whose probabilities are powers of ten, so the weight,
 * log-probability, log-mixture and summed results are whole numbers and can be compared exactly.
 * The starting-guess tests pass data column by column, one array per axis, not row by row.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar;

import Jama.Matrix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import org.junit.Test;

/**
 * Subclasses the calculator so the tests can reach its protected state and helpers (init,
 * components, nEvents, data) directly, and can override initializeComponents.
 */
public class CC2DCalculatorTest extends CC2DCalculator {
	/**
	 * Sixteen points on a grid built from 0.2, 0.3, 0.7 and 0.8 on each axis, so they form four
	 * tight clusters of four points. The entries written as float literals (0.7f, 0.3f) are
	 * widened to double and differ slightly from 0.7 and 0.3, so tests on this data compare with a
	 * tolerance.
	 */
	public static double[][] testData = new double[][]{
			{0.2, 0.2},{0.2, 0.3},{0.2, 0.7f},{0.2, 0.8},
			{0.3f, 0.2},{0.3, 0.3},{0.3, 0.7},{0.3, 0.8},
			{0.7, 0.2},{0.7, 0.3},{0.7, 0.7},{0.7, 0.8},
			{0.8, 0.2},{0.8, 0.3},{0.8, 0.7},{0.8, 0.8}
	};
	
	/**
	 * Expected starting covariance matrices over testData1, one per component; each is symmetric,
	 * with equal off-diagonal entries.
	 */
	public static double[][] cov1UL = new double[][]{
		{0.000878323965812,  0.00155632581735},
		{0.00155632581735,  0.00864383147472}};
	
	/**
	 * Same symmetric 2x2 layout as cov1UL: row and column order follow the two testData1 columns,
	 * so [0][1] and [1][0] hold the cross term between them.
	 */
	public static double[][] cov1UR = new double[][]{
		{0.0199438102012, 0.00794219156242},
		{0.00794219156242, 0.0351466223885}};
	
	/**
	 * Like the others, this matrix is symmetric: the [0][1] and [1][0] entries are written as the
	 * same literal.
	 */
	public static double[][] cov1LL = new double[][]{
		{0.00229370779257, 0.0000444006027905},
		{0.0000444006027905 , 0.00103329562564}};
	
	/**
	 * Also symmetric. Its [1][1] entry is far smaller than its [0][0] entry, so the second column
	 * varies much less than the first in the points it was computed from.
	 */
	public static double[][] cov1LR = new double[][]{
		{0.00667275123566, 0.000152526004532},
		{0.000152526004532, 0.0000382986673633}};
	
	/**
	 * Two-column sample with every value in [0, 1], including rows at the bounds such as {1, 1}
	 * and a second column of exactly 0.
	 */
	public static double[][] testData1 = new double[][]{
		{0.296931883129	,	0.189638318671	},
		{0.0349115848906	,	0.193548387097	},
		{0.0395965465283	,	0.33431085044	},
		{0.0381972323733	,	0.332355816227	},
		{0.259455480698	,	0.178885630499	},
		{0.0349115848906	,	0.315738025415	},
		{0.033982143785	,	0.293255131965	},
		{0.230824919032	,	0.19550342131	},
		{0.0349115848906	,	0.196480938416	},
		{0.059352430766	,	0.27761485826	},
		{0.0281332374998	,	0.338220918866	},
		{0.243623893729	,	0.186705767351	},
		{0.205352534682	,	0.642228739003	},
		{0.0500287500649	,	0.364613880743	},
		{0.222667521086	,	0.182795698925	},
		{0.210969188936	,	0.188660801564	},
		{0.210969188936	,	0.181818181818	},
		{0.033982143785	,	0.30889540567	},
		{0.205352534682	,	0.180840664712	},
		{0.0417921162473	,	0.351906158358	},
		{0.214798489756	,	0.188660801564	},
		{0.0352269696392	,	0.266862170088	},
		{0.218697933806	,	0.878787878788	},
		{0.0437145603492	,	0.344086021505	},
		{0.51397062644	,	0.542521994135	},
		{0.289026481235	,	0.182795698925	},
		{0.252548537384	,	0.179863147605	},
		{0.093898404891	,	0.364613880743	},
		{0.117574776148	,	0.368523949169	},
		{0.19809574118	,	0.209188660802	},
		{0.0254830357297	,	0.276637341153	},
		{0.0245825178822	,	0.188660801564	},
		{0.0547370927796	,	0.343108504399	},
		{0.0609757702766	,	0.356793743891	},
		{0.0542470427268	,	0.378299120235	},
		{0.562342610714	,	0.194525904203	},
		{0.336778433987	,	0.186705767351	},
		{0.0324877465838	,	0.239491691105	},
		{0.0913983615927	,	0.366568914956	},
		{0.406795233724	,	0.71945259042	},
		{0.184342472159	,	0.176930596285	},
		{0.302321654341	,	0.186705767351	},
		{0.161076568697	,	0.109481915934	},
		{0.0232910164707	,	0.184750733138	},
		{0.461384852526	,	0.228739002933	},
		{0.241442525849	,	0.184750733138	},
		{0.0264165468747	,	0.224828934506	},
		{0.289026481235	,	0.189638318671	},
		{0.158205026066	,	0.179863147605	},
		{0.0491368052789	,	0.349951124145	},
		{0.449101127487	,	0.206256109482	},
		{0.0433230572057	,	0.338220918866	},
		{0.361905297979	,	0.187683284457	},
		{0.117574776148	,	0.641251221896	},
		{0.0361905297979	,	0.186705767351	},
		{0.0294273368087	,	0.199413489736	},
		{0.222667521086	,	0.186705767351	},
		{0.153992968358	,	0.189638318671	},
		{0.352269696392	,	0.619745845552	},
		{0.0820471431788	,	0.353861192571	},
		{0.0421697639377	,	0.300097751711	},
		{0.474003706334	,	0.754643206256	},
		{0.0691583678276	,	1	},
		{0.264165468747	,	0.183773216031	},
		{0.207208299416	,	0.186705767351	},
		{0.0371803287206	,	0.2238514174	},
		{0.243623893729	,	0.189638318671	},
		{0.22875785864	,	0.185728250244	},
		{0.327813089939	,	0.381231671554	},
		{0.0667143525174	,	0.430107526882	},
		{0.226708983529	,	0.363636363636	},
		{0.0333763141031	,	0.28054740958	},
		{0.259455480698	,	0.176930596285	},
		{0.643568471917	,	0.484848484848	},
		{0.361905297979	,	0.181818181818	},
		{0.155384575417	,	0.184750733138	},
		{0.313396491107	,	0.189638318671	},
		{0.235014461629	,	0.383186705767	},
		{0.189384125115	,	0.185728250244	},
		{0.319085020523	,	0.190615835777	},
		{0.0643568471917	,	0.172043010753	},
		{0.207208299416	,	0.182795698925	},
		{0.0649382566376	,	0.354838709677	},
		{0.276316701017	,	0.191593352884	},
		{0.224679159667	,	0.178885630499	},
		{0.144596373335	,	0.174975562072	},
		{0.124093766778	,	0.375366568915	},
		{0.132158506382	,	0.366568914956	},
		{0.0552316458546	,	0.335288367546	},
		{0.205352534682	,	0.183773216031	},
		{0.186008590381	,	0.178885630499	},
		{0.239280209217	,	0.188660801564	},
		{0.218697933806	,	0.193548387097	},
		{0.342891286652	,	0.860215053763	},
		{0.04141793242	,	0.304007820137	},
		{0.562342610714	,	0.348973607038	},
		{0.0532798455117	,	0.358748778104	},
		{0.0528027849461	,	0.183773216031	},
		{0.140746289336	,	0.177908113392	},
		{0.248045515163	,	0.216031280547	},
		{0.186008590381	,	0.669599217986	},
		{0.0723395798334	,	0.173998044966	},
		{0.187688564055	,	0.183773216031	},
		{0.216739985105	,	0.189638318671	},
		{0.171544363429	,	0.186705767351	},
		{0.327813089939	,	0.182795698925	},
		{0.313396491107	,	0.190615835777	},
		{0.222667521086	,	0.178885630499	},
		{0.0324877465838	,	0.181818181818	},
		{0.271390221514	,	0.179863147605	},
		{0.0433230572057	,	0.266862170088	},
		{0.114444309739	,	0.181818181818	},
		{0.392419335285	,	0.184750733138	},
		{0.140746289336	,	0.188660801564	},
		{0.453159043281	,	0.185728250244	},
		{0.051397062644	,	0.354838709677	},
		{0.216739985105	,	0.201368523949	},
		{0.0474003706334	,	0.347018572825	},
		{0.1945643326	,	0.187683284457	},
		{0.582942205442	,	1	},
		{0.0250286634684	,	0.179863147605	},
		{0.0441095273559	,	0.344086021505	},
		{0.243623893729	,	0.193548387097	},
		{0.171544363429	,	0.439882697947	},
		{0.0395965465283	,	0.298142717498	},
		{0.0421697639377	,	0.297165200391	},
		{0.0203514089264	,	0.179863147605	},
		{0.0299614645214	,	0.214076246334	},
		{0.30780927969	,	0.177908113392	},
		{0.0276316701017	,	0.222873900293	},
		{0.0086596581167	,	0.0645161290323	},
		{0.230824919032	,	0.371456500489	},
		{0.0399542770051	,	0.326490713587	},
		{0.0392419335285	,	0.33431085044	},
		{0.218697933806	,	0.185728250244	},
		{0.022875785864	,	0.22091886608	},
		{0.133352673236	,	0.178885630499	},
		{0.0381972323733	,	0.304007820137	},
		{0.133352673236	,	0.341153470186	},
		{0.324877465838	,	0.365591397849	},
		{0.0264165468747	,	0.190615835777	},
		{0.0365175184884	,	0.285434995112	},
		{0.40315298152	,	0.187683284457	},
		{0.609757702766	,	0.38514173998	},
		{0.22875785864	,	0.185728250244	},
		{0.457253329639	,	0.374389051808	},
		{0.305052910511	,	0.188660801564	},
		{0.077736625158	,	0.349951124145	},
		{0.283873984655	,	0.190615835777	},
		{0.437145603492	,	0.187683284457	},
		{0.33982143785	,	0.185728250244	},
		{0.0189384125115	,	0.173998044966	},
		{0.0355452986716	,	0.19257086999	},
		{0.101815064341	,	0.58064516129	},
		{0.224679159667	,	0.236559139785	},
		{0.291638234123	,	0.186705767351	},
		{0.0224679159667	,	0.208211143695	},
		{0.176236166196	,	0.183773216031	},
		{0.276316701017	,	0.187683284457	},
		{0.151247856735	,	0.187683284457	},
		{0.0291638234123	,	0.214076246334	},
		{0.0395965465283	,	0.188660801564	},
		{0.0156788305998	,	0.105571847507	},
		{0.0509368018151	,	0.377321603128	},
		{0.4141793242	,	0.210166177908	},
		{0.205352534682	,	0.351906158358	},
		{0.250286634684	,	0.176930596285	},
		{0.330774693015	,	0.348973607038	},
		{0.0385423197492	,	0.186705767351	},
		{0.0820471431788	,	0.010752688172	},
		{0.557307019519	,	0.549364613881	},
		{0.237137809799	,	0.194525904203	},
		{0.109411316441	,	0.559139784946	},
		{0.0381972323733	,	0.187683284457	},
		{0.184342472159	,	0.535679374389	},
		{0.421697639377	,	0.375366568915	},
		{0.37516236859	,	0.353861192571	},
		{0.0237137809799	,	0.181818181818	},
		{0.0352269696392	,	0.272727272727	},
		{0.0417921162473	,	0.265884652981	},
		{0.051397062644	,	0.358748778104	},
		{0.410470392629	,	0.620723362659	},
		{0.0410470392629	,	0.179863147605	},
		{0.0352269696392	,	0.184750733138	},
		{0.0445080448224	,	0.185728250244	},
		{0.239280209217	,	0.190615835777	},
		{0.252548537384	,	0.350928641251	},
		{0.086596581167	,	0.361681329423	},
		{0.203514089264	,	0.185728250244	},
		{0.248045515163	,	0.180840664712	},
		{0.0491368052789	,	0.259042033236	},
		{0.0461384852526	,	0.297165200391	},
		{0.302321654341	,	0.189638318671	},
		{0.0791477164482	,	0.354838709677	},
		{0.214798489756	,	0.180840664712	},
		{0.336778433987	,	0.184750733138	},
		{0.371803287206	,	0.354838709677	},
		{0.528027849461	,	0.375366568915	},
		{0.174657510521	,	0.173998044966	},
		{0.0302321654341	,	0.184750733138	},
		{0.305052910511	,	0.182795698925	},
		{0.278813280452	,	0.202346041056	},
		{0.316228199311	,	0.33431085044	},
		{0.0542470427268	,	0.244379276637	},
		{0.116521761721	,	0.368523949169	},
		{0.196322243198	,	0.177908113392	},
		{0.294273368087	,	0.361681329423	},
		{0.509368018151	,	0.341153470186	},
		{0.177828677324	,	0.176930596285	},
		{0.222667521086	,	0.186705767351	},
		{0.187688564055	,	0.191593352884	},
		{0.482607942638	,	0.194525904203	},
		{0.336778433987	,	0.521994134897	},
		{0.0381972323733	,	0.196480938416	},
		{0.310590761877	,	0.196480938416	},
		{0.0385423197492	,	0.297165200391	},
		{0.0716918374063	,	0.371456500489	},
		{0.615266111294	,	0.185728250244	},
		{0.22875785864	,	0.178885630499	},
		{0.0321968686676	,	0.281524926686	},
		{0.0429351911187	,	0.282502443793	},
		{0.474003706334	,	0.630498533724	},
		{0.192822009387	,	0.191593352884	},
		{0.302321654341	,	0.215053763441	},
		{0.291638234123	,	0.183773216031	},
		{0.316228199311	,	0.36265884653	},
		{0.103663901349	,	0.186705767351	},
		{0.14722111571	,	0.178885630499	},
		{0.0528027849461	,	0.332355816227	},
		{0.216739985105	,	0.194525904203	},
		{0.205352534682	,	0.183773216031	},
		{0.0245825178822	,	0.238514173998	},
		{0.305052910511	,	0.358748778104	},
		{0.0241442525849	,	0.227761485826	},
		{0.0500287500649	,	0.370478983382	},
		{0.0723395798334	,	0.350928641251	},
		{0.059352430766	,	0.348973607038	},
		{0.165481736781	,	0.178885630499	},
		{0.0250286634684	,	0.266862170088	},
		{0.230824919032	,	0.187683284457	},
		{0.0173093576266	,	0.180840664712	},
		{0.0770405618386	,	0.371456500489	},
		{0.449101127487	,	0.184750733138	},
		{0.0168485772182	,	0.296187683284	},
		{0.0259455480698	,	0.367546432063	},
		{0.224679159667	,	0.412512218964	},
		{0.523299676129	,	0.301075268817	},
		{0.582942205442	,	0.666666666667	},
		{0.469759607891	,	0.370478983382	},
		{0.0532798455117	,	0.185728250244	},
		{0.355452986716	,	0.201368523949	},
		{0.0465553611943	,	0.242424242424	},
		{0.40315298152	,	0.553274682307	},
		{0.0220674067788	,	0.137829912023	},
		{0.0406795233724	,	0.28054740958	},
		{0.0365175184884	,	0.283479960899	},
		{0.176236166196	,	0.183773216031	},
		{0.0192822009387	,	0.178885630499	},
		{0.203514089264	,	0.206256109482	},
		{0.291638234123	,	0.189638318671	},
		{0.0532798455117	,	0.330400782014	},
		{0.239280209217	,	0.185728250244	},
		{0.026179965015	,	0.188660801564	},
		{0.310590761877	,	0.371456500489	},
		{0.0469759607891	,	0.278592375367	},
		{0.0199885692513	,	0.228739002933	},
		{0.093898404891	,	0.459433040078	},
		{0.220674067788	,	0.371456500489	},
		{0.250286634684	,	0.375366568915	},
		{0.425507022983	,	0.185728250244	},
		{0.182691941322	,	0.181818181818	},
		{0.0858211953792	,	0.187683284457	},
		{0.245825178822	,	0.175953079179	},
		{0.226708983529	,	0.19843597263	},
		{0.0330774693015	,	0.190615835777	},
		{0.235014461629	,	0.182795698925	},
		{0.310590761877	,	0.355816226784	},
		{0.305052910511	,	0.187683284457	},
		{0.0319085020523	,	0.286412512219	},
		{0.0518613935122	,	0.232649071359	},
		{0.0615266111294	,	0.364613880743	},
		{1	,	1	},
		{0.0399542770051	,	0.16715542522	},
		{0.0567423232131	,	0.346041055718	},
		{0.145902249779	,	0.180840664712	},
		{0.0196322243198	,	0.182795698925	},
		{0.181056131904	,	0.189638318671	},
		{0.0276316701017	,	0.242424242424	},
		{0.04141793242	,	0.290322580645	},
		{0.0805843537297	,	0.269794721408	},
		{0.0385423197492	,	0.283479960899	},
		{0.310590761877	,	0.196480938416	},
		{0.291638234123	,	0.230694037146	},
		{0.0278813280452	,	0.180840664712	},
		{0.321968686676	,	0.190615835777	},
		{0.342891286652	,	0.188660801564	},
		{0.04869680805	,	0.354838709677	},
		{0.0286438975389	,	0.275659824047	},
		{0.0461384852526	,	0.358748778104	},
		{0.26179965015	,	0.47605083089	},
		{0.0805843537297	,	0.348973607038	},
		{0.26179965015	,	0.187683284457	},
		{0.241442525849	,	0.186705767351	},
		{0.0333763141031	,	0.189638318671	},
		{0.120790107207	,	0.182795698925	},
		{0.0381972323733	,	0.309872922776	},
		{0.207208299416	,	0.188660801564	},
		{0.537612359064	,	1	},
		{0.0330774693015	,	0.243401759531	},
		{0.0582942205442	,	0.377321603128	},
		{0.327813089939	,	0.938416422287	},
		{0.528027849461	,	0.186705767351	},
		{0.04869680805	,	0.193548387097	},
		{0.191095273559	,	0.503421309873	},
		{0.273842636693	,	0.184750733138	},
		{0.248045515163	,	0.47311827957	},
		{0.214798489756	,	0.676441837732	},
		{0.0798628310154	,	0.549364613881	},
		{0.22875785864	,	0.188660801564	},
		{0.283873984655	,	0.670576735093	},
		{0.192822009387	,	0.181818181818	},
		{0.205352534682	,	0.180840664712	},
		{0.0381972323733	,	0.295210166178	},
		{0.04141793242	,	0.178885630499	},
		{0.305052910511	,	0.355816226784	},
		{0.0982169763938	,	0.358748778104	},
		{0.0598886367966	,	0.357771260997	},
		{0.0667143525174	,	0.360703812317	},
		{0.04869680805	,	0.353861192571	},
		{0.0478286773238	,	0.316715542522	},
		{0.093898404891	,	0.557184750733	},
		{0.0281332374998	,	0.176930596285	},
		{0.0604297788323	,	0.181818181818	},
		{0.0461384852526	,	0.327468230694	},
		{0.729931242315	,	0.546432062561	},
		{0.201692097196	,	0.187683284457	},
		{0.286438975389	,	0.502443792766	},
		{0.243623893729	,	0.180840664712	},
		{0.333763141031	,	0.361681329423	},
		{0.291638234123	,	0.187683284457	},
		{0.330774693015	,	0.35972629521	},
		{0.174657510521	,	0.179863147605	},
		{0.296931883129	,	0.186705767351	},
		{0.528027849461	,	0.371456500489	},
		{0.286438975389	,	0.181818181818	},
		{0.0268960321447	,	0.171065493646	},
		{0.271390221514	,	0.366568914956	},
		{0.37516236859	,	0.174975562072	},
		{0.214798489756	,	0.181818181818	},
		{0.250286634684	,	0.182795698925	},
		{0.0552316458546	,	0.36265884653	},
		{0.429351911187	,	0.361681329423	},
		{0.4141793242	,	0.709677419355	},
		{0.0245825178822	,	0.257086999022	},
		{0.232910164707	,	0.536656891496	},
		{0.0316228199311	,	0.262952101662	},
		{0.0313396491107	,	0.181818181818	},
		{0.0567423232131	,	0.364613880743	},
		{0.122982732642	,	0.618768328446	},
		{0.0729931242315	,	0.361681329423	},
		{0.129802213409	,	0.176930596285	},
		{0.0214798489756	,	0.173998044966	},
		{0.13823758638	,	0.173998044966	},
		{0.259455480698	,	0.180840664712	},
		{0.0562342610714	,	0.315738025415	},
		{0.0266552070524	,	0.263929618768	},
		{0.0333763141031	,	0.179863147605	},
		{0.0429351911187	,	0.355816226784	},
		{0.421697639377	,	0.189638318671	},
		{0.296931883129	,	0.175953079179	},
		{0.289026481235	,	0.193548387097	},
		{0.361905297979	,	0.193548387097	},
		{0.0191095273559	,	0.25219941349	},
		{0.254830357297	,	0.236559139785	},
		{0.321968686676	,	0.187683284457	},
		{0.40315298152	,	0.514173998045	},
		{0.319085020523	,	0.193548387097	},
		{0.0410470392629	,	0.289345063539	},
		{0.212875179688	,	0.185728250244	},
		{0.0756670534647	,	0.36265884653	},
		{0.0349115848906	,	0.262952101662	},
		{0.252548537384	,	0.191593352884	},
		{0.108431909108	,	0.351906158358	},
		{0.0252548537384	,	0.188660801564	},
		{0.0365175184884	,	0.182795698925	},
		{0.254830357297	,	0.177908113392	},
		{0.0291638234123	,	0.299120234604	},
		{0.117574776148	,	0.585532746823	},
		{0.216739985105	,	0.52981427175	},
		{0.313396491107	,	0.357771260997	},
		{0.12748835276	,	0.181818181818	},
		{0.0469759607891	,	0.231671554252	},
		{0.254830357297	,	0.189638318671	},
		{0.268960321447	,	0.180840664712	},
		{0.106499073417	,	0.355816226784	},
		{0.0399542770051	,	0.291300097752	},
		{0.142018393114	,	0.183773216031	},
		{0.232910164707	,	0.179863147605	},
		{0.264165468747	,	0.646138807429	},
		{0.0429351911187	,	0.351906158358	},
		{0.316228199311	,	0.186705767351	},
		{0.210969188936	,	0.185728250244	},
		{0.232910164707	,	0.190615835777	},
		{0.186008590381	,	0.211143695015	},
		{0.248045515163	,	0.190615835777	},
		{0.276316701017	,	0.183773216031	},
		{0.033982143785	,	0.250244379277	},
		{0.121881224129	,	0.199413489736	},
		{0.433230572057	,	0.566959921799	},
		{0.179435043904	,	0.188660801564	},
		{0.0289026481235	,	0.293255131965	},
		{0.0567423232131	,	0.371456500489	},
		{0.0410470392629	,	0.330400782014	},
		{0.0203514089264	,	0.154447702835	},
		{0.201692097196	,	0.187683284457	},
		{0.140746289336	,	0.391984359726	},
		{0.177828677324	,	0.183773216031	},
		{0.286438975389	,	0.185728250244	},
		{0.388906111987	,	0.199413489736	},
		{0.257132094425	,	0.182795698925	},
		{0.059352430766	,	0.349951124145	},
		{0.371803287206	,	0.368523949169	},
		{0.491368052789	,	0.365591397849	},
		{0.184342472159	,	0.185728250244	},
		{0.281332374998	,	0.187683284457	},
		{0.026179965015	,	0.186705767351	},
		{0.0973380210949	,	0.183773216031	},
		{0.051397062644	,	0.181818181818	},
		{0.0210969188936	,	0.175953079179	},
		{0.0368474514626	,	0.194525904203	},
		{0.0305052910511	,	0.256109481916	},
		{0.112404094286	,	0.354838709677	},
		{0.030780927969	,	0.177908113392	},
		{0.0547370927796	,	0.35972629521	},
		{0.30780927969	,	0.196480938416	},
		{0.191095273559	,	0.187683284457	},
		{0.491368052789	,	0.19843597263	},
		{0.0324877465838	,	0.182795698925	},
		{0.0905800239007	,	0.144672531769	},
		{0.143301754447	,	0.175953079179	},
		{0.0842911203866	,	0.377321603128	},
		{0.0245825178822	,	0.185728250244	},
		{0.126346143854	,	0.379276637341	},
		{0.192822009387	,	0.181818181818	},
		{0.26179965015	,	0.221896383187	},
		{0.0547370927796	,	0.350928641251	},
		{0.112404094286	,	0.345063538612	},
		{0.395965465283	,	0.754643206256	},
		{0.0283873984655	,	0.290322580645	},
		{0.140746289336	,	0.360703812317	},
		{0.0445080448224	,	0.178885630499	},
		{0.243623893729	,	0.546432062561	},
		{0.257132094425	,	0.187683284457	},
		{0.271390221514	,	0.440860215054	},
		{0.0604297788323	,	0.180840664712	},
		{0.0691583678276	,	0.378299120235	},
		{0.156788305998	,	0.369501466276	},
		{0.189384125115	,	0.184750733138	},
		{0.0453159043281	,	0.309872922776	},
		{0.144596373335	,	0.185728250244	},
		{0.207208299416	,	0.188660801564	},
		{0.105544779092	,	0.368523949169	},
		{0.0632094424912	,	0.372434017595	},
		{0.187688564055	,	0.562072336266	},
		{0.371803287206	,	0.19257086999	},
		{0.182691941322	,	0.175953079179	},
		{0.186008590381	,	0.175953079179	},
		{0.250286634684	,	0.372434017595	},
		{0.319085020523	,	0.188660801564	},
		{0.191095273559	,	0.177908113392	},
		{0.327813089939	,	0.196480938416	},
		{0.0257132094425	,	0.193548387097	},
		{0.19809574118	,	0.176930596285	},
		{0.0716918374063	,	0.33137829912	},
		{0.352269696392	,	0.384164222874	},
		{0.110400249398	,	0.553274682307	},
		{0.352269696392	,	0.178885630499	},
		{0.0395965465283	,	0.351906158358	},
		{0.130974731118	,	0.186705767351	},
		{0.222667521086	,	0.180840664712	},
		{0.0232910164707	,	0.174975562072	},
		{0.355452986716	,	0.381231671554	},
		{0.0283873984655	,	0.185728250244	},
		{0.0537612359064	,	0.319648093842	},
		{0.143301754447	,	0.184750733138	},
		{0.0798628310154	,	0.408602150538	},
		{0.449101127487	,	0.194525904203	},
		{0.0388906111987	,	0.260019550342	},
		{0.0723395798334	,	0.435972629521	},
		{0.0604297788323	,	0.339198435973	},
		{0.0243623893729	,	0.27468230694	},
		{0.0425507022983	,	0	},
		{0.296931883129	,	0.41642228739	},
		{0.271390221514	,	0.185728250244	},
		{0.19809574118	,	0.197458455523	},
		{0.0567423232131	,	0.186705767351	},
		{0.0813124577842	,	0.506353861193	},
		{0.0361905297979	,	0.271749755621	},
		{0.04869680805	,	0.348973607038	},
		{0.0661170093005	,	0.250244379277	}				
	};
	
	/**
	 * Builds the four components from initializeComponents over the grid data and checks that each
	 * reports the same Gaussian coefficient, within 1e-5.
	 */
	@Test
	public void getGaussianCoefficient() {
		// init comes before the components are built in every test here that uses the grid, so the
		// calculator's data is in place before anything reads it.
		init(testData);
		components = initializeComponents();	
		// All four components are expected to share the same coefficient, even though their
		// constructors get 10 and 100 alternately.
		double[] expected = {159.57691955566406, 159.57691955566406, 159.57691955566406, 159.57691955566406};
		
		// The loop is bounded by components.length while expected has four entries, so it relies
		// on initializeComponents returning exactly four components.
		for(int i = 0; i < components.length; i++) {
			assertEquals(expected[i], components[i].getGaussianCoefficient(), 0.00001);
		}
	}
	
	/**
	 * Reads the first weight and first probability of component 0 straight after
	 * initializeComponents. No expectation pass is run in this method, so the check is on the
	 * state the constructor leaves behind.
	 */
	@Test
	public void expectationStep() throws Exception {
		init(testData);
		components = initializeComponents();	
				
		// Expected weight for event 0 of a freshly built component.
		double exp_weight = 0.0;
		// Expected probability for event 0 of a freshly built component.
		double exp_probab = 0.0;
		
		// The very small tolerances make these checks effectively exact comparisons against 0.0.
		assertEquals(exp_weight, components[0].getWeights()[0], 1e-29);
		assertEquals(exp_probab, components[0].getProbabilities()[0], 1e-27);
	} 
	
	/**
	 * Checks calcQ on three hand-built matrices with whole-number entries. The expected 28.0 must
	 * come out exactly, with no tolerance.
	 */
	@Test
	public void calcQ() {
		// The calculator is initialised as in the other tests, but everything calcQ receives is
		// passed in as the three matrices below.
		init(testData);
		
		// P stays a 1x2 row, while the two vectors below become 2x1 columns once transposed.
		Matrix P = new Matrix(new double[][] {{1.0d, 2.0d}});
		// Written as a row so that the literal reads easily; it is turned into a column two lines
		// down.
		Matrix Minv_old = new Matrix(new double[][] {{3.0d, 4.0d}});
		Matrix Mu_old = new Matrix(new double[][] {{5.0d, 6.0d}});
		
		// Jama's transpose returns a new Matrix rather than changing the receiver, so the result
		// has to be assigned back for the column form to be passed on.
		Minv_old = Minv_old.transpose();
		Mu_old = Mu_old.transpose();
		
		// Exact Double comparison, so any rounding difference fails the test.
		assertEquals(Double.valueOf(28.0d), Double.valueOf(calcQ(Minv_old, P, Mu_old)));	
	}
	
	/**
	 * Builds two events (zero-filled 2x2 data) and two components whose per-event weights and
	 * probabilities are set directly. Component 1 gets weights {3, 7} and probabilities {1e5,
	 * 1e9}; component 2 gets {4, 8} and {1e6, 1e10}.
	 */
	private void initTests() {
		// All data values are zero. Only the shape matters here, two rows of two, because the
		// weights and probabilities the tests read are set directly below.
		init(new double[2][2]);
		
		// Apart from the second argument (10 here, 100 for c2), both components are built the same
		// way. Any difference the later tests see between them comes from that value and from the
		// arrays set next.
		EMModelComponent c1 = new EMModelComponent(new double[] {1,1}, 10, new Matrix(new double[1][1]), new double[2][2], new double[2], new double[2], new boolean[2]);
		EMModelComponent c2 = new EMModelComponent(new double[] {1,1}, 100, new Matrix(new double[1][1]), new double[2][2], new double[2], new double[2], new boolean[2]);
		
		// The setters run after construction and overwrite whatever the constructor placed there.
		// Each array has one entry per event, so two entries here.
		c1.setWeightsForUnitTest(new double[] {3, 7});
		// Math.pow(10, k) gives powers of ten whose base-10 logarithm is exactly k, which is why
		// getProbs can compare 5, 6, 9 and 10 with no tolerance.
		c1.setProbsForUnitTest(new double[] {Math.pow(10, 5), Math.pow(10, 9)});
		
		c2.setWeightsForUnitTest(new double[] {4, 8});
		c2.setProbsForUnitTest(new double[] {Math.pow(10, 6), Math.pow(10, 10)});
		
		// Replaces the inherited components field. The helpers called afterwards index into this
		// two-element array, so c1 is component 0 and c2 is component 1.
		components = new EMModelComponent[] {c1, c2};
		
	}
		
	/**
	 * Checks that getWeightsMatrix(e) collects, for event e, the weight each component holds for
	 * that event.
	 */
	@Test
	public void getWeights() {
		initTests();
		
		// Event 0: expected to hold the first weight of each component in component order, that is
		// 3 from c1 and then 4 from c2.
		Matrix Minv0 = getWeightsMatrix(0);
		Matrix Minv1 = getWeightsMatrix(1);
		
		
		// Both results go into one array so the loop below can check them the same way.
		Matrix[] gotWeights = new Matrix[] {Minv0, Minv1};
		// Each matrix is one event read across the components. Event 0 gives {3, 4} (first weight
		// of each component) and event 1 gives {7, 8}.
		double[][] expWeights = new double[][] {{3,4}, {7,8}};
		
		// i picks the event and j the component. Each value is read from row 0, column j of that
		// event's matrix.
		for(int i = 0; i < 2; i ++) {
			for(int j = 0; j < 2; j ++) {
				// An exact Double comparison works here because small whole numbers such as 3 and
				// 8 are stored exactly in a double.
				assertEquals(Double.valueOf(expWeights[i][j]), Double.valueOf(gotWeights[i].get(0, j)));
			}
		}
	}
	
	/**
	 * Checks that getLogProbabilityMatrix(e) holds, for event e, the base-10 log of each
	 * component's probability for that event.
	 */
	@Test
	public void getProbs() {
		initTests();
		
		// For event 0 the probabilities are 1e5 from c1 and 1e6 from c2, so the expected column is
		// 5 above 6.
		Matrix probs0 = getLogProbabilityMatrix(0);
		Matrix probs1 = getLogProbabilityMatrix(1);
		
		// base-10 logarithms of the probabilities set in initTests
		double[][] expProbs = new double[][] {{5, 6}, {9, 10}};
		// Collected in event order, matching the rows of expProbs.
		Matrix[] probs = new Matrix[] {probs0, probs1};
		
		// i is the event and j the component, as in getWeights.
		for(int i = 0; i < 2; i ++) {
			for(int j = 0; j < 2; j ++) {
				// The log probabilities come back as a column (row j, column 0), whereas
				// getWeightsMatrix returns a row.
				assertEquals(Double.valueOf(expProbs[i][j]), Double.valueOf(probs[i].get(j, 0)));
			}
		}
	}
	
	/**
	 * Checks that getLogMixtureMatrix holds one base-10 log mixture per component, read down its
	 * single column.
	 */
	@Test
	public void getMixture() {
		initTests();
		
		// Takes no event index: the mixture belongs to a component, not to an event.
		Matrix mixtures = getLogMixtureMatrix();
		
		// 1 and 2 match the base-10 logarithms of the 10 and 100 passed to the two components'
		// constructors.
		double[][] expMixtures = new double[][] {{1, 2}};
		
		// Bounded by the width of expMixtures, two, which matches the two components set in
		// initTests, and reads rows 0 and 1 of column 0.
		for(int i = 0; i < expMixtures[0].length; i ++) {
			assertEquals(Double.valueOf(expMixtures[0][i]), Double.valueOf(mixtures.get(i, 0)));
		}
	}
	
	/**
	 * Checks calcSumQ against a total worked out by hand from the values set in initTests.
	 */
	@Test
	public void calcSumQ() {
		initTests();
		
		// The log-mixture column is built first and handed to calcSumQ, so the sum uses the same
		// values that getMixture checks.
		Matrix mix = getLogMixtureMatrix();
		
		// 216 agrees with summing weight × (log probability + log mixture) over both events and
		// components: 3·(5+1) + 4·(6+2) + 7·(9+1) + 8·(10+2) = 50 + 166.
		assertEquals(Double.valueOf(216.0d), Double.valueOf(calcSumQ(mix)));	
	}
	
	/**
	 * Pins down the behaviour of Jama's arrayTimes on its own. It does not call into the
	 * calculator.
	 */
	@Test
	public void arrayTimes() {
		// Deliberately non-square values in distinct cells, so a matrix product (2·6 + 3·8 = 36 in
		// the top-left) could not be mistaken for the elementwise result 12.
		Matrix firstMatrix = new Matrix(new double[][] {{2, 3}, {4, 5}});
		Matrix secondMatrix = new Matrix(new double[][] {{6,7}, {8, 9}});
		
		// Jama's arrayTimes multiplies element by element, not as a matrix product: 2·6 = 12, 3·7
		// = 21, 4·8 = 32, 5·9 = 45.
		Matrix product = firstMatrix.arrayTimes(secondMatrix);
		// Elementwise products of matching cells, laid out in the same positions as the inputs.
		Matrix correctProduct = new Matrix(new double[][] {{12, 21}, {32, 45}});
		
		// Checks all four cells exactly. Products of small integers are exact in double.
		for(int i = 0; i < 2; i ++) {
			for(int j = 0; j < 2; j ++) {
				assertEquals(Double.valueOf(correctProduct.get(i, j)), Double.valueOf(product.get(i, j)));
			}
		}
		
	}
	
	/**
	 * Checks that updateMixture recomputes a component's mixture from its per-event weights.
	 */
	@Test
	public void calcMixtures() {
		// Grid data again, so nEvents below is taken as sixteen, as the expected result assumes.
		init(testData);
		components = initializeComponents();
		// The mixture is set to 0.5 first, so the assertion shows updateMixture replaced it rather
		// than leaving it unchanged.
		components[0].setMixture(0.5);
		// Gives every event the same weight. The expected mean is then 0.25 whatever the count,
		// provided it is not zero.
		for(int i = 0; i < nEvents; i ++) {
			components[0].setWeight(i, 0.25);
		}
		
		// Must run after the weights are set, because the assertion expects the mixture to come
		// from those weights.
		components[0].updateMixture();
		
		// 0.25 matches the mean of the sixteen event weights: 16 × 0.25 = 4.0, and 4.0 / 16 =
		// 0.25.
		assertEquals(Double.valueOf(0.25), Double.valueOf(components[0].getMixture()));	
	}
	
	/**
	 * Contains no assertion, so it passes as long as init accepts the grid data without throwing.
	 */
	@Test
	public void testCalculate() throws Exception {
		// The grid data, 16 rows of 2.
		init(testData);
	}
	
	/**
	 * Likewise only runs init, here on testData1, which includes rows at the 0 and 1 bounds.
	 */
	@Test
	public void testCalculate2() throws Exception {
		// The larger sample, including the {1, 1} row and a second column of exactly 0.
		init(testData1);
	}
	
	/**
	 * Checks normalize on {1, 2, 3, 4} with 4 as its first argument. The array is changed in
	 * place, because the results are read back from the same array.
	 */
	@Test
	public void testNormalize() {
		// Passed to normalize, which overwrites these values.
		double[] array = {1,2,3,4};
		// The first argument and the largest element are both 4, so this test cannot tell which of
		// the two is the divisor.
		normalize(4, array);
		// Each input divided by 4, for example 3 / 4 = 0.75.
		double[] expVals = new double[] {0.25, 0.5, 0.75, 1.0};
		
		// Exact comparison. Quarters are exactly representable in binary floating point, so no
		// tolerance is needed.
		for(int i = 0; i < 4; i ++) {
			assertEquals(Double.valueOf(expVals[i]), Double.valueOf(array[i]));
		}
	}
	
	/**
	 * Writes the message, a space, then the array in Arrays.toString form, for example "w [1.0,
	 * 2.0]".
	 */
	private void printArray(String message, double[] array) {
		System.out.println(message + " " + Arrays.toString(array));
	}
	
	/**
	 * Four components with constructor values alternating 10 and 100. Each has two-element arrays,
	 * matching the two data columns.
	 */
	protected EMModelComponent[] initializeComponents() {
		// Every component gets {1, 1}, a 1x1 zero Matrix, a 2x2 zero array, two zeroed double
		// arrays and a two-element false boolean array. Only the second argument alternates.
		EMModelComponent c0 = new EMModelComponent(new double[] {1, 1}, 10, new Matrix(new double[1][1]), new double[2][2], new double[2], new double[2], new boolean[2]);
		EMModelComponent c1 = new EMModelComponent(new double[] {1, 1}, 100, new Matrix(new double[1][1]), new double[2][2], new double[2], new double[2], new boolean[2]);
		EMModelComponent c2 = new EMModelComponent(new double[] {1, 1}, 10, new Matrix(new double[1][1]), new double[2][2], new double[2], new double[2], new boolean[2]);
		EMModelComponent c3 = new EMModelComponent(new double[] {1, 1}, 100, new Matrix(new double[1][1]), new double[2][2], new double[2], new double[2], new boolean[2]);
			
		// Array order fixes the component indices. Tests such as calcMixtures and expectationStep
		// look only at index 0, which gets the value 10.
		return new EMModelComponent[] {c0, c1, c2, c3};			
	}
	
	/**
	 * Builds four components with the same arguments, in the same order, as initializeComponents.
	 */
	private EMModelComponent[] initializeDifferentComponents() {
		EMModelComponent c0 = new EMModelComponent(new double[] {1, 1}, 10, new Matrix(new double[1][1]), new double[2][2], new double[2], new double[2], new boolean[2]);
		EMModelComponent c1 = new EMModelComponent(new double[] {1, 1}, 100, new Matrix(new double[1][1]), new double[2][2], new double[2], new double[2], new boolean[2]);
		EMModelComponent c2 = new EMModelComponent(new double[] {1, 1}, 10, new Matrix(new double[1][1]), new double[2][2], new double[2], new double[2], new boolean[2]);
		EMModelComponent c3 = new EMModelComponent(new double[] {1, 1}, 100, new Matrix(new double[1][1]), new double[2][2], new double[2], new double[2], new boolean[2]);
			
		return new EMModelComponent[] {c0, c1, c2, c3};			
	}
	
	/**
	 * Each row must have at least x + 1 entries. An empty array yields an empty column.
	 */
	private double[] getColumn(double[][] array, int x) {
		// One output slot per row, so the column has as many entries as the array has rows.
		double[] output = new double[array.length];
        for(int i = 0; i < array.length; i++) {
        	// Reads only index x of each row, so rows of differing length are fine as long as each
        	// is longer than x.
        	output[i] = array[i][x];
        }
        return output;
    }
	
	/**
	 * Checks calculateMedian on odd and even counts, including the one- and two-element edge
	 * cases.
	 */
	@Test
	public void testCalcMedians() {
		// Odd count: the middle value of five, which is 3.
		double[] oddVals = new double[] {1, 2, 3, 4, 5};
		assertEquals(Double.valueOf(3d), Double.valueOf(calculateMedian(oddVals)));
		
		// Even count of four, whose middle pair is 2 and 3.
		double[] evenVals = new double[] {1, 2, 3, 4};
		// With an even count, the median is the mean of the two middle values: (2 + 3) / 2 = 2.5.
		assertEquals(Double.valueOf(2.5d), Double.valueOf(calculateMedian(evenVals)));
		
		// A single value is its own median.
		double[] singleVals = new double[] {1};
		assertEquals(Double.valueOf(1.0), Double.valueOf(calculateMedian(singleVals)));
		
		// Two values: the mean of both, (1 + 2) / 2 = 1.5.
		double[] twoVals = new double[] {1, 2};
		assertEquals(Double.valueOf(1.5d), Double.valueOf(calculateMedian(twoVals)));
	}
	
	/**
	 * Uses the same four arrays as testCalcMedians. Each is evenly spaced, so its mean equals its
	 * median and the expected values match that test.
	 */
	@Test
	public void testCalcMeans() {
		// (1 + 2 + 3 + 4 + 5) / 5 = 15 / 5 = 3.
		double[] oddVals = new double[] {1, 2, 3, 4, 5};
		assertEquals(Double.valueOf(3d), Double.valueOf(calculateMean(oddVals)));
		
		// (1 + 2 + 3 + 4) / 4 = 10 / 4 = 2.5.
		double[] evenVals = new double[] {1, 2, 3, 4};
		assertEquals(Double.valueOf(2.5d), Double.valueOf(calculateMean(evenVals)));
		
		// One value: 1 / 1 = 1.
		double[] singleVals = new double[] {1};
		assertEquals(Double.valueOf(1.0), Double.valueOf(calculateMean(singleVals)));
		
		// (1 + 2) / 2 = 1.5.
		double[] twoVals = new double[] {1, 2};
		assertEquals(Double.valueOf(1.5d), Double.valueOf(calculateMean(twoVals)));
	}

	/**
	 * Checks calculateCovarianceMatrix on six two-column points given as a list of rows.
	 */
	@Test
	public void calcCovMat() {
		// Each element is one point {x, y}, unlike the column arrays passed to
		// calculateStartingGuesses.
		ArrayList<double[]> test = new ArrayList<double[]>();
		// The float literals hold whole numbers, which float and double store exactly, so widening
		// changes nothing here.
		test.add(new double[]{1f,1f});
		test.add(new double[]{1f,3f});
		test.add(new double[]{32f,7f});
		test.add(new double[]{6f,4f});
		test.add(new double[]{3f,7f});
		test.add(new double[]{45f,2f});
		
		// The expected values below divide by n, not n − 1. Column 0 has mean 88/6 and squared
		// deviations summing to about 1805.33, and 1805.33 / 6 ≈ 300.889. Column 1 has mean 4 and
		// squared deviations summing to 32, and 32 / 6 ≈ 5.333. The cross products sum to 11, and
		// 11 / 6 ≈ 1.833.
		double[][] vals = calculateCovarianceMatrix(test);
		
		// The result must be 2x2, one row and one column per input column.
		assertEquals(Integer.valueOf(vals.length), Integer.valueOf(2));
		assertEquals(Integer.valueOf(vals[0].length), Integer.valueOf(2));
		
		// The [0][1] and [1][0] entries are the same cross term, about 1.8333.
		double[][] coVar = new double[][] {{300.88889, 1.83333}, {1.833333, 5.33333}};
		
		for(int i = 0; i < 2; i ++) {
			for(int j = 0; j < 2; j ++) {
				// The 0.001 tolerance absorbs the rounding in the expected literals, such as
				// 300.88889 for 1805.33 / 6.
				assertEquals(coVar[i][j], vals[i][j], 0.001);
			}
		}	
	}
	
	/**
	 * Returns column 0, the first value of each row.
	 */
	protected double[] getBRDU(double[][] testData) {		
		return getColumn(testData,0);
	}
	
	/**
	 * Returns column 1, the second value of each row.
	 */
	protected double[] getPI(double[][] testData) {		
		return getColumn(testData,1);
	}
	
	/**
	 * Checks the starting mixture that calculateStartingGuesses gives each of four components on
	 * the grid data.
	 */
	@Test
	public void testCalcMixture() {
		// colData is column-major: colData[0] holds the sixteen first-axis values and colData[1]
		// the sixteen second-axis values.
		double[][] colData = new double[][] {getBRDU(testData), getPI(testData)}; 
		// Starts as four null slots. The loop below calls getMixture on each one, so the test
		// needs calculateStartingGuesses to fill every slot.
		EMModelComponent[] components = new EMModelComponent[4];
		
		// Called with the empty component array and the column data; the components it creates are
		// read back from that same array.
		calculateStartingGuesses(components, colData);
		
		// Sixteen points split among four components gives each a starting mixture of 4 / 16 =
		// 0.25.
		for(EMModelComponent c : components) {
			assertEquals(0.25, c.getMixture(), 0.0000001);
		}
	}
	
	/**
	 * Checks the starting covariance matrix of component 0 on the grid data.
	 */
	@Test
	public void calcCovMat3() {
		// getColumn(testData, 0) gives the same column as getBRDU(testData), so this input matches
		// testCalcMixture.
		double[][] colData = new double[][] {getColumn(testData,0), getPI(testData)}; 
		EMModelComponent[] components = new EMModelComponent[4];
		
		// Fills the local component array in place, as in testCalcMixture.
		calculateStartingGuesses(components, colData);
		
		// Consistent with component 0 holding the four points built from 0.2 and 0.3. Each axis
		// then has mean 0.25 and deviations of ±0.05, so the variance is 0.05² = 0.0025 with
		// divisor n, and the cross term cancels to 0.
		double[][] covarianceMatrix = new double[][] {{0.0025, 0}, {0, 0.0025}};
		
		// Only component 0 is checked here.
		Matrix covMat = components[0].getCovarianceMatrix();
		
		for(int i = 0; i < 2; i ++) {
			for(int j = 0; j < 2; j ++) {
				assertEquals(covarianceMatrix[i][j], covMat.get(i, j), 0.000001);
			}
		}
	}
	
	/**
	 * Checks component 0's starting covariance on testData1 against cov1UL.
	 */
	@Test
	public void calcCovMat2() {
		// Column-major again: one array per column of testData1.
		double[][] colData = new double[][] {getColumn(testData1,0), getColumn(testData1,1)}; 
		EMModelComponent[] components = new EMModelComponent[4];
		
		calculateStartingGuesses(components, colData);
		
		// Read from the first slot of the local array that calculateStartingGuesses filled.
		Matrix covMat = components[0].getCovarianceMatrix();
		
		for(int i = 0; i < 2; i ++) {
			for(int j = 0; j < 2; j ++) {
				// Only the first component is checked, against cov1UL, within 1e-7.
				assertEquals(cov1UL[i][j], covMat.get(i, j), 0.0000001);
			}
		}
	}
	
	/**
	 * Splits the grid into four starting populations and checks their sizes.
	 */
	@Test
	public void testStartingPops() {
		// On the four-cluster grid, each of the four starting populations is expected to hold
		// exactly four points.
		for(ArrayList<?> population : getStartingComponentPopulations(new double[][] {getColumn(testData, 0), getColumn(testData, 1)}, 4)) {
			// Each population must hold 4 of the 16 points.
			assertEquals(Integer.valueOf(4), Integer.valueOf(population.size()));
			// i is not used inside this loop, so each pass repeats the same size check on the same
			// population.
			for(int i = 0; i < 4; i ++) {
				assertEquals(Integer.valueOf(4), Integer.valueOf(population.size()));
			}
		}
	}
	
	/**
	 * Checks getColumn on both columns of the grid data.
	 */
	@Test
	public void testGetColumn() {
		// Column 0 changes every four rows and column 1 cycles through all four values within each
		// group of four, following the grid layout of testData.
		double[] expValues = new double[] {0.2,0.2,0.2,0.2,0.3,0.3,0.3,0.3,0.7,0.7,0.7,0.7,0.8,0.8,0.8,0.8};
		// Column 0 of the grid.
		double[] cols = getColumn(testData, 0);	
		
		// The 0.001 tolerance covers the entries written as 0.7f and 0.3f, which widen to doubles
		// slightly off 0.7 and 0.3.
		for(int i = 0 ; i < 16; i++) {
			assertEquals(expValues[i], cols[i], 0.001);		
		}
		
		 // Column 1 of the grid: 0.2, 0.3, 0.7, 0.8 repeating.
		 expValues = new double[]{0.2,0.3,0.7,0.8,0.2,0.3,0.7,0.8,0.2,0.3,0.7,0.8,0.2,0.3,0.7,0.8};
		 cols = getColumn(testData, 1);
		 
		 for(int i = 0 ; i < 16; i++) {
				assertEquals(expValues[i], cols[i], 0.001);		
			}
	}
	
	/**
	 * Reads every line of a comma-separated file into memory, then parses all lines after the
	 * first into doubles. The result has as many rows as the file has lines.
	 */
	private double[][] readCSVFileToArray(String file) throws FileNotFoundException, IOException {
		// Starts as null so the finally block can tell whether the file was ever opened.
		BufferedReader br = null;
		ArrayList<String> inputs = new ArrayList<String>();
     	// The reader is closed in the finally block even if readLine throws.
     	try {
			// FileReader decodes with the platform default charset, and a missing file throws
			// FileNotFoundException.
			br = new BufferedReader(new FileReader(new File(file)));
	     		     	
			String line = null;
			// Each line is kept without its line terminator. Reading stops at end of file, when
			// readLine returns null.
			while ((line = br.readLine()) != null) {
				inputs.add(line);
			}
		}
		finally {
			if (br != null) {
				br.close();
			}
		}
		
		// Counts the header line too. For example, a header plus three data lines gives four rows.
		int rowSize = inputs.size();
		// The column count comes from the first line alone. A later row with fewer fields throws
		// ArrayIndexOutOfBoundsException, and an empty file fails on get(0).
		int colSize = inputs.get(0).split(",").length;
		
		// A new Java array starts zero-filled, so any row or cell the loop below does not write
		// stays 0.0.
		double[][] outputValues = new double[rowSize][colSize];
		
		// the first line is a header; row 0 of the result stays zero
		for(int i = 1; i < inputs.size(); i ++) {
			// The same index i is used for the input line and the output row, which keeps each
			// value on its file line's row.
			String line = inputs.get(i);
			// String.split drops trailing empty strings, so "1,2," yields two fields, not three.
			String[] entries = line.split(",");
			// Reads only as many fields as the header had. Extra fields on a longer row are
			// ignored.
			for(int j = 0; j < colSize; j ++) {
				// A field that is not a number throws NumberFormatException and aborts the whole
				// read.
				outputValues[i][j] = Double.valueOf(entries[j]); 
			}
		}
		
		// Rows are in file order, with row 0 standing for the header line.
		return outputValues;
	}
}
